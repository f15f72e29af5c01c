/*
 * Shows a help screen with three instruction images stacked at fixed offsets and a central OK
 * image, all sized from a 1080x1920 reference. The OK image and both back paths lead to
 * Steven_Lewang_Start. The screen stays on through a window flag rather than a wake lock, so
 * nothing has to be released.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class Steven_Lewang_Help_Activity extends Activity {
	ImageView ok, imgdisplay, imgapply, imgfont;
	ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steven_lewang_help_dialog);
		// The keep-screen-on flag belongs to this window and ends with it, so no release call is
		// needed.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ok = (ImageView) findViewById(R.id.helpbutton);
		back = (ImageButton) findViewById(R.id.share);
		imgapply = (ImageView) findViewById(R.id.imgapply);
		imgdisplay = (ImageView) findViewById(R.id.imgdisplay);
		imgfont = (ImageView) findViewById(R.id.imgfont);

		LayoutParams params1 = new LayoutParams(
				(78 * getResources().getDisplayMetrics().widthPixels / 1080),
				(56 * getResources().getDisplayMetrics().heightPixels / 1920));
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.setMargins(20, 0, 0, 0);
		back.setLayoutParams(params1);
		// Vertical margins are scaled by screen width. The three images sit 140, 350 and 560
		// reference units down, for example 93, 233 and 373 at 720 wide.
		LayoutParams params6 = new LayoutParams(
				(1024 * getResources().getDisplayMetrics().widthPixels / 1080),
				(151 * getResources().getDisplayMetrics().heightPixels / 1920));
		params6 .addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params6.setMargins(
				(10 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				(140 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				(10 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				0);
		imgdisplay.setLayoutParams(params6);

		LayoutParams params2 = new LayoutParams(
				(1024 * getResources().getDisplayMetrics().widthPixels / 1080),
				(151 * getResources().getDisplayMetrics().heightPixels / 1920));
		params2 .addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params2.setMargins(
				(10 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				(350 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				(10 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				0);
		imgfont.setLayoutParams(params2);

		LayoutParams params3 = new LayoutParams(
				(1024 * getResources().getDisplayMetrics().widthPixels / 1080),
				(151 * getResources().getDisplayMetrics().heightPixels / 1920));
		params3 .addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params3.setMargins(
				(10 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				(560 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				(10 * getResources().getDisplayMetrics().widthPixels / 1080) ,
				0);
		imgapply.setLayoutParams(params3);

		// The OK image is a 276 reference square centred at the top.
		LayoutParams params4 = new LayoutParams(
				(276 * getResources().getDisplayMetrics().widthPixels / 1080),
				(276 * getResources().getDisplayMetrics().heightPixels / 1920));
		params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ok.setLayoutParams(params4);

		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Starts the start screen without finishing this one, so the help screen stays on
				// the stack.
				Intent i=new Intent(Steven_Lewang_Help_Activity.this,Steven_Lewang_Start.class);
				startActivity(i);

			}
		});


		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Routes the on-screen back button through onBackPressed so both back paths behave
				// the same.
				onBackPressed();
				
			}
		});

	}
	 @Override
	    public void onBackPressed() {
	  		
	        // finish() closes this screen in place of super.onBackPressed(). CLEAR_TOP then
	        // removes any activities above an existing start screen in its task before showing it.
	        finish();
	        Intent newIntent = new Intent(Steven_Lewang_Help_Activity.this , Steven_Lewang_Start.class);
	    	newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       	startActivity(newIntent);
	      
	    }

}
