/*
 * Tests the promoted-apps fetch the home screen starts and the grid built from its results,
 * against a JDK HttpServer on this machine. setUp clears the static lists and flag, makes
 * AsyncTasks run inline, and binds the server to the port in the addUrl1icon string. It then
 * points SERVER_URL at that server. The handler logs each request's URI and body into requests,
 * and the tests assert on that log. A test runs startHome so the fetch fills the lists, then
 * openGrid to build the grid activity that reads them.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import addicon.Steven_Lewang_ConstantsBanner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The promoted-apps fetch that the home screen starts, and the grid built from it, against a
 * promotion service served on this machine at the address of the app's icon prefix.
 */
@RunWith(RobolectricTestRunner.class)
public class Steven_Lewang_PromotedAppsTest {

	private HttpServer server;
	/**
	 * Copy-on-write because the server's handler thread appends while the test thread reads.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() throws Exception {
		// Static state is reset so lists or a loaded flag left by an earlier test can't satisfy
		// these assertions.
		Steven_Lewang_Utils.packageisLoad = false;
		Steven_Lewang_Utils.packArr = null;
		Steven_Lewang_Utils.namearr = null;
		// Running AsyncTask work directly on the calling thread lets a fetch finish within the
		// same looper idle, with no waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		int port = new URL(RuntimeEnvironment.getApplication().getString(R.string.addUrl1icon)).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Each entry is the URI, a space and the body, so a GET logs with a trailing space, as
			// in "/icon/three.app.png ".
			requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (path.equals("/packages"))
				body.write("one.app\ninstalled.app\nthree.app\n".getBytes(StandardCharsets.UTF_8));
			else if (path.equals("/names"))
				body.write("One\nInstalled\nThree\n".getBytes(StandardCharsets.UTF_8));
			else if (path.startsWith("/icon/"))
				ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", body);
			// Unknown paths get an empty 200 response.
			exchange.sendResponseHeaders(200, body.size());
			try (OutputStream out = exchange.getResponseBody()) {
				body.writeTo(out);
			}
		});
		server.start();
		// SERVER_URL is static, so each test re-points it at the port just bound.
		Steven_Lewang_ConstantsBanner.SERVER_URL = "http://127.0.0.1:" + port + "/";
	}

	@After
	public void tearDown() {
		// Stopping with no delay frees the port for the next test's server.
		server.stop(0);
	}

	private void startHome() {
		// Idling the main looper runs the tasks the home screen posted, so the fetch and its
		// result handling are done on return.
		Robolectric.buildActivity(Steven_Lewang_Start.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private GridView openGrid() {
		Steven_Lewang_TabActivity_3 grid = Robolectric.buildActivity(Steven_Lewang_TabActivity_3.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) grid.findViewById(R.id.app_list);
	}

	@Test
	public void fetchDropsInstalledAppAndGridShowsAndCountsTheRest() throws Exception {
		// With "installed.app" on the device, the fetch drops it and its name at the same index.
		// The packages one.app, installed.app, three.app leave one.app and three.app, and the
		// names One, Installed, Three leave One and Three.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "installed.app";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

		startHome();
		// The first request must be the packages fetch, carrying this app's package name as app.
		assertTrue(requests.get(0).startsWith("/packages?app=" + RuntimeEnvironment.getApplication().getPackageName()));
		assertEquals(Arrays.asList("one.app", "three.app"), Steven_Lewang_Utils.packArr);
		assertEquals(Arrays.asList("One", "Three"), Steven_Lewang_Utils.namearr);
		assertTrue(Steven_Lewang_Utils.packageisLoad);

		GridView grid = openGrid();
		// One cell for each app kept after filtering.
		assertEquals(2, grid.getChildCount());
		View cell = grid.getChildAt(1);
		assertEquals("Three", ((TextView) cell.findViewById(R.id.title)).getText().toString());
		// The img view has a drawable as soon as the cell is built, unlike the icon, which arrives
		// later.
		assertNotNull(((ImageView) cell.findViewById(R.id.img)).getDrawable());
		ImageView icon = (ImageView) cell.findViewById(R.id.icon);
		// The icon loads off the main thread and posts back, so this polls every 50 ms for up to
		// 10 s, idling the looper each time, until a bitmap is set.
		for (long deadline = System.currentTimeMillis() + 10000; !(icon.getDrawable() instanceof BitmapDrawable)
				&& System.currentTimeMillis() < deadline; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(icon.getDrawable() instanceof BitmapDrawable);
		assertTrue(requests.contains("/icon/three.app.png "));

		cell.performClick();
		// Tasks run inline, so the click report is already the last logged request when
		// performClick returns; a cell tap sends type=icon and opens the app's market details URI.
		assertEquals("/click clicked=three.app&app=" + grid.getContext().getPackageName() + "&type=icon", requests.get(requests.size() - 1));
		assertEquals(Uri.parse("market://details?id=three.app"),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
		// The install button of the first cell also reports the tap and opens that app's details.
		grid.getChildAt(0).findViewById(R.id.btn_install).performClick();
		assertTrue(requests.get(requests.size() - 1).startsWith("/click clicked=one.app&"));
		assertEquals(Uri.parse("market://details?id=one.app"),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

		((Steven_Lewang_TabActivity_3) grid.getContext()).new GetImageBannerIcon().execute();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("One", "Three"), Steven_Lewang_Utils.namearr);
	}

	@Test
	public void unreachableServiceLeavesGridEmpty() {
		// With the server down the fetch fails: the flag stays false, packArr ends empty rather
		// than null, and the grid gets no adapter.
		server.stop(0);
		startHome();
		assertFalse(Steven_Lewang_Utils.packageisLoad);
		assertTrue(Steven_Lewang_Utils.packArr.isEmpty());
		assertNull(openGrid().getAdapter());
	}

	@Test
	public void offlineGridShowsToastAndNoApps() {
		startHome();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The device is online while the home screen fetches and offline when the grid opens, so
		// the grid shows the toast and sets no adapter.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(openGrid().getAdapter());
		assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
	}
}
