/*
 * Checks the font list opened from the home screen's font tile, and the preview that a tap on a
 * row opens. setUp clears the way by setting packageisLoad, builds the home screen and clicks its
 * tile. It then builds the list activity from the intent that click recorded, and openPreview does
 * the same from the list to the preview. Each test therefore runs against activities launched with
 * the same extras a real tap would pass.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The font list from the home screen's font tile, and the preview that a tap on a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Steven_Lewang_FontsTest {

	private Steven_Lewang_MainActivity list;
	private ListView rows;

	@Before
	public void setUp() {
		// Set before the home screen is built so its start skips the promoted-apps fetch; the flag
		// is static, so it also holds for later tests in the same process.
		Steven_Lewang_Utils.packageisLoad = true;
		Steven_Lewang_Start start = Robolectric.buildActivity(Steven_Lewang_Start.class).setup().get();
		start.findViewById(R.id.test).performClick();
		// getNextStartedActivity takes the intent the tile click queued; building from it gives
		// the list exactly the extras a real launch would.
		list = Robolectric.buildActivity(Steven_Lewang_MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		rows = (ListView) list.findViewById(R.id.list);
	}

	/**
	 * Robolectric's Typeface shadow records the asset path it was created from, so a row built
	 * from "Name.ttf" reports "fonts/Name.ttf".
	 */
	private String fontOf(TextView view) {
		return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
	}

	/**
	 * Returns the controller, not the activity, so a caller can later drive the preview's
	 * lifecycle, as the wake-lock test does with destroy.
	 */
	private ActivityController<Steven_Lewang_FontFlipActivity> openPreview(int position) {
		rows.performItemClick(null, position, 0);
		return Robolectric.buildActivity(Steven_Lewang_FontFlipActivity.class, shadowOf(list).getNextStartedActivity()).setup();
	}

	@Test
	public void listShowsEachFontFileInItsOwnFont() throws Exception {
		// The adapter must list the asset files in the order AssetManager returns them, and each
		// label drops ".ttf": "Name.ttf" shows as "Name".
		String[] files = list.getAssets().list("fonts");
		assertEquals(files.length, rows.getAdapter().getCount());
		// At least two files are required because the tap test opens index 1.
		assertTrue(files.length > 1);
		for (int i = 0; i < files.length; i++) {
			TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
			assertEquals(files[i].replace(".ttf", ""), row.getText().toString());
			assertEquals("fonts/" + files[i], fontOf(row));
		}
	}

	@Test
	public void tapOpensPreviewOfThatFileAndBackGoesHome() throws Exception {
		// Index 1 rather than 0, so a preview that ignored the tapped row and always showed the
		// first file would fail.
		String file = list.getAssets().list("fonts")[1];
		Steven_Lewang_FontFlipActivity preview = openPreview(1).get();
		assertEquals(file, preview.getIntent().getStringExtra("item"));
		TextView text = (TextView) preview.findViewById(R.id.tv);
		assertTrue(text.getText().toString().startsWith("a b c"));
		assertTrue(text.getText().toString().endsWith("0"));
		assertEquals("fonts/" + file, fontOf(text));

		// Back on the list must both finish it and start the home screen; a plain finish would
		// fail the second check.
		list.findViewById(R.id.back).performClick();
		assertTrue(list.isFinishing());
		assertEquals(Steven_Lewang_Start.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Drawables are compared by the resource id the shadows recorded when they were created, since
	 * Drawable instances can't be compared directly.
	 */
	private void assertLook(Steven_Lewang_FontFlipActivity preview, int textColor, int toggle, int background) {
		assertEquals(textColor, ((TextView) preview.findViewById(R.id.tv)).getCurrentTextColor());
		assertEquals(toggle, shadowOf(((ImageView) preview.findViewById(R.id.button1)).getDrawable()).getCreatedFromResId());
		assertEquals(background, shadowOf(preview.findViewById(R.id.rel).getBackground()).getCreatedFromResId());
	}

	@Test
	public void previewTypesInvertsAndReturnsToList() {
		Steven_Lewang_FontFlipActivity preview = openPreview(0).get();
		TextView text = (TextView) preview.findViewById(R.id.tv);
		ImageView inverse = (ImageView) preview.findViewById(R.id.button1);

		((TextView) preview.findViewById(R.id.et)).setText("My tattoo");
		assertEquals("My tattoo", text.getText().toString());

		// The inverse button toggles: the first click gives white text on the inverse background,
		// and the second restores black text and the normal look.
		inverse.performClick();
		assertLook(preview, Color.WHITE, R.drawable.inverse_presed, R.drawable.font_pre_inverse_bg);
		inverse.performClick();
		assertLook(preview, Color.BLACK, R.drawable.inverse_up, R.drawable.font_pre_bg);

		// The preview's share button starts the list activity.
		preview.findViewById(R.id.share).performClick();
		assertEquals(Steven_Lewang_MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachSizeEntrySetsItsLabelAndTextSize() {
		Steven_Lewang_FontFlipActivity preview = openPreview(0).get();
		TextView label = (TextView) preview.findViewById(R.id.img);
		TextView text = (TextView) preview.findViewById(R.id.tv);
		// Paired by index: the entry at entries[i] is labelled by the text view at labels[i],
		// whose text is the size that entry applies.
		int[] entries = {R.id.llSetting, R.id.llRate, R.id.llMore, R.id.llM1, R.id.llM2};
		int[] labels = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5};
		for (int i = 0; i < entries.length; i++) {
			// The popup is reopened each round because choosing an entry dismisses it.
			label.performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			String size = ((TextView) popup.getContentView().findViewById(labels[i])).getText().toString();
			popup.getContentView().findViewById(entries[i]).performClick();
			assertFalse(popup.isShowing());
			assertEquals(size, label.getText().toString());
			// The text size is set in sp, so getTextSize returns pixels, which is sp times
			// scaledDensity. For example, "20" at scaledDensity 1.5 gives 30 px.
			assertEquals(Float.parseFloat(size) * preview.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		}
	}

	@Test
	public void wakeLockHeldWhileOpen() {
		ActivityController<Steven_Lewang_FontFlipActivity> preview = openPreview(0);
		// The preview takes a wake lock during setup and must release it on destroy.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		preview.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
