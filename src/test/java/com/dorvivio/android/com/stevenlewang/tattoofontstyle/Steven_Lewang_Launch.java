package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: runs the launcher activity in its host, Robolectric, and draws the screen it
 * shows into target/launcher.png. Left out of the plain test run; run it with -Dtest=Steven_Lewang_Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Steven_Lewang_Launch {

	@Test
	public void launch() throws Exception {
		Steven_Lewang_Start start = Robolectric.buildActivity(Steven_Lewang_Start.class).setup().get();
		View screen = start.getWindow().getDecorView();
		// setup() has laid out the decor view, so at mdpi the w360dp-h640dp qualifiers give a 360
		// by 640 pixel bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// This draws real pixels only because of the NATIVE graphics mode set on the class.
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory. The target directory must already exist,
		// or opening the file fails.
		File png = new File("target/launcher.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Launcher screen drawn to " + png.getAbsolutePath());
	}
}
