package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy from its own string resources.
 */
public class Steven_Lewang_PrivacyPolicyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All the text comes from the layout and its string resources; nothing is fetched.
		setContentView(R.layout.steven_lewang_privacy_policy);
	}
}
