/*
 * Tests the home screen's tiles and popup, the help screen and the privacy policy screen, each
 * built from the intent the previous screen started. The click helper asserts a listener ran and
 * returns the next intent recorded for that activity. popupEntry opens the popup from the img view
 * and returns the entry with the given id.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Home screen, its popup, the help screen and the privacy policy screen, as the launcher starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class Steven_Lewang_StartTest {

	private Steven_Lewang_Start start;

	@Before
	public void setUp() {
		// No promoted-apps fetch here: Steven_Lewang_PromotedAppsTest covers it.
		Steven_Lewang_Utils.packageisLoad = true;
		// Built after the flag is set, so its start makes no network request.
		start = Robolectric.buildActivity(Steven_Lewang_Start.class).setup().get();
	}

	private Intent click(android.app.Activity activity, View view) {
		// performClick returns true only when a click listener ran, so an unwired view fails here
		// rather than as a null intent later.
		assertTrue(view.performClick());
		// getNextStartedActivity removes the intent it returns, so each call yields the next one,
		// or null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private View popupEntry(int id) {
		// The popup is reopened for each entry, and the latest popup is used, since choosing an
		// entry may dismiss the previous one.
		start.findViewById(R.id.img).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(id);
	}

	@Test
	public void tilesOpenFontListDisplaySettingsAndHelp() {
		assertEquals(Steven_Lewang_MainActivity.class.getName(),
				click(start, start.findViewById(R.id.test)).getComponent().getClassName());
		// The settings tile sends the system display-settings action instead of naming a
		// component.
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, click(start, start.findViewById(R.id.settings)).getAction());
		assertEquals(Steven_Lewang_Help_Activity.class.getName(),
				click(start, start.findViewById(R.id.help)).getComponent().getClassName());
	}

	@Test
	public void popupRatesSharesAndOpensPrivacyPolicy() {
		Intent rate = click(start, popupEntry(R.id.tv_rate));
		assertEquals(Uri.parse("market://details?id=" + start.getPackageName()), rate.getData());

		Intent chooser = click(start, popupEntry(R.id.tv_share));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing goes through a chooser, so the real share intent sits inside it under
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=" + start.getPackageName(),
				share.getStringExtra(Intent.EXTRA_TEXT));

		Intent policy = click(start, popupEntry(R.id.tv_pp));
		Steven_Lewang_PrivacyPolicyActivity screen = Robolectric.buildActivity(Steven_Lewang_PrivacyPolicyActivity.class, policy).setup().get();
		assertEquals(screen.getString(R.string.privacy_policy_text),
				((TextView) screen.findViewById(R.id.policy)).getText().toString());
	}

	@Test
	public void rateOpensWebPageWhenNoStoreAppAnswers() {
		// Only the web details URI gets a resolving activity, and checkActivities makes
		// Robolectric throw for any intent nothing resolves. The market intent therefore fails,
		// and the rate entry must fall back to the web URI.
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + start.getPackageName());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		assertEquals(web, click(start, popupEntry(R.id.tv_rate)).getData());
	}

	@Test
	public void backGoesToTheHomeLauncher() {
		// Back from the home screen starts the system home launcher rather than only finishing.
		start.onBackPressed();
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void offlineShowsToastAndStartsNoFetch() {
		// The flag is cleared so the new home screen would fetch. With no active network it must
		// show the toast instead, leaving the flag false.
		Steven_Lewang_Utils.packageisLoad = false;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		// A fresh home screen is built so its start runs under the offline state set above.
		Robolectric.buildActivity(Steven_Lewang_Start.class).setup();

		assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
		assertFalse(Steven_Lewang_Utils.packageisLoad);
	}

	@Test
	public void helpOkAndBackLeadHome() {
		Steven_Lewang_Help_Activity help = Robolectric.buildActivity(Steven_Lewang_Help_Activity.class,
				click(start, start.findViewById(R.id.help))).setup().get();

		assertEquals(Steven_Lewang_Start.class.getName(),
				click(help, help.findViewById(R.id.helpbutton)).getComponent().getClassName());
		// The help screen's OK button starts the home screen without finishing help.
		assertFalse(help.isFinishing());

		// The back button, whose id is share, starts the home screen with CLEAR_TOP and finishes
		// help.
		Intent back = click(help, help.findViewById(R.id.share));
		assertEquals(Steven_Lewang_Start.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(help.isFinishing());
	}
}
