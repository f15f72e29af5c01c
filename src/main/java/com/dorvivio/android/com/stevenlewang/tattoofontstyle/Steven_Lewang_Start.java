/*
 * Acts as the app's home screen. Scaled image buttons lead to the font list, the help screen and
 * the system display settings, and a fourth opens a popup menu for rating, sharing and the privacy
 * policy. When the device is online, onCreate may start a background task that downloads a list of
 * promoted apps and drops those already installed. The remaining packages and names go into the
 * shared static lists that the app-grid screen reads later. A static flag in the shared utility
 * class keeps that fetch from starting again while it has loaded or is running.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import addicon.Steven_Lewang_AppStatusBanner;
import addicon.Steven_Lewang_ConstantsBanner;
import addicon.Steven_Lewang_URLsearchBanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Steven_Lewang_Start extends Activity {

	ImageView font,setting,more,scale,help;
	PopupWindow mypopupWindow;
	Context mContext;
	private String HALLOWEEN_ORANGE = "#c8526b";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steven_lewang_main);

		// The popup is built before any listener is attached, because more's click handler shows it
		// directly.
		setPopUpWindow();


		font=(ImageView)findViewById(R.id.test);
		setting=(ImageView)findViewById(R.id.settings);
		more=(ImageView)findViewById(R.id.img);
		help=(ImageView)findViewById(R.id.help);

		 // The font button is 275 reference units square, so on a 720x1280 screen it becomes 183
		 // by 183 pixels (275*720/1080 and 275*1280/1920, both truncated from 183.33).
		 RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(275*getResources().getDisplayMetrics().widthPixels/1080,275*getResources().getDisplayMetrics().heightPixels/1920);
	        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        font.setLayoutParams(params1);

	        // Settings and help sit below the font button, one on each side, at 235 reference
	        // units each (156 pixels on a 720-wide screen). Their margins are raw pixels and do
	        // not scale.
	        params1=new RelativeLayout.LayoutParams(235*getResources().getDisplayMetrics().widthPixels/1080,235*getResources().getDisplayMetrics().heightPixels/1920);
	        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        params1.setMargins(0,40,30,0);
	        params1.addRule(RelativeLayout.BELOW,R.id.test);
	        params1.addRule(RelativeLayout.LEFT_OF,R.id.test);
	        setting.setLayoutParams(params1);

			 params1=new RelativeLayout.LayoutParams(235*getResources().getDisplayMetrics().widthPixels/1080,235*getResources().getDisplayMetrics().heightPixels/1920);
			 params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 params1.setMargins(30,40,0,0);
			 params1.addRule(RelativeLayout.BELOW,R.id.test);
			 params1.addRule(RelativeLayout.RIGHT_OF,R.id.test);
			 help.setLayoutParams(params1);

		// showAsDropDown anchors the popup just below the tapped view, with no offset.
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mypopupWindow.showAsDropDown(v,0,0);

			}
		});

		font.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(Steven_Lewang_Start.this, Steven_Lewang_MainActivity.class);
				startActivity(i1);

			}
		});

		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i1 = new Intent(Steven_Lewang_Start.this, Steven_Lewang_Help_Activity.class);
				startActivity(i1);

			}
		});

		
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// NEW_TASK launches the system display settings in its own task rather than on
				// this app's stack.
				Intent dialogIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
				dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialogIntent);
			}
		});

		Steven_Lewang_AppStatusBanner cd = Steven_Lewang_AppStatusBanner.getInstance(this);
		if (cd.isOnline(this)) {

			try {

				// The flag is set to true before the task starts, so a second onCreate in the same
				// process does not launch another fetch. onPostExecute later replaces it with the
				// real result, so an empty result leaves it false and the next onCreate fetches
				// again.
				if (!Steven_Lewang_Utils.packageisLoad) {
					Steven_Lewang_Utils.packageisLoad = true;
					new GetImageBannerIcon().execute();

				}
			} catch (Exception ex) {

			}

		} else {
			// When offline, no fetch starts and packageisLoad keeps its current value.
			Toast.makeText(this,"Please connect to Internet" , Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * Reports whether a package is installed. getPackageInfo throws for an unknown name, and any
	 * exception is caught and treated as not installed.
	 */
	private boolean checkPackageExist(String packagename) {

		boolean chkInstalled = false;

		PackageManager packageManager = getPackageManager();

		try {
			packageManager.getPackageInfo(packagename,
					PackageManager.GET_META_DATA);

			chkInstalled = true;

		} catch (Exception e) {

		}

		return chkInstalled;
	}

	@Override
	public void onBackPressed() {
		// Back opens the launcher home screen instead of finishing, so this activity stays in the
		// back stack.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}
	
	 /**
	  * Builds the overflow popup once. Its view is inflated without a parent, so layout params are
	  * set on the inner menu layout directly. Width and height scale from 419x450 on the 1080x1920
	  * reference, with a right margin of 50 reference units.
	  */
	 private void setPopUpWindow()
	    {

			LayoutInflater layoutInflater
					= (LayoutInflater)getApplicationContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			final View popupView = layoutInflater.inflate(R.layout.steven_lewang_menu, null);

			LinearLayout mainlay=(LinearLayout)popupView.findViewById(R.id.menu);
            RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(419*getResources().getDisplayMetrics().widthPixels/1080,450*getResources().getDisplayMetrics().heightPixels/1920);
            params1.setMargins(0,0,50*getResources().getDisplayMetrics().widthPixels/1080,0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mainlay.setLayoutParams(params1);

            TextView rate=(TextView)popupView.findViewById(R.id.tv_rate);
            TextView share=(TextView)popupView.findViewById(R.id.tv_share);

            TextView policy=(TextView)popupView.findViewById(R.id.tv_pp);

            rate.setTextSize(17);
            share.setTextSize(17);

			policy.setTextSize(17);

			// The popup is focusable (last argument true) and wraps its content. Each menu action
			// below dismisses it after launching its screen.
			mypopupWindow = new PopupWindow(
										popupView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true
			);

			rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The store app's own URI scheme is tried first. If no activity handles
                        // it, the catch falls back to the web store page for the same package id.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName())));
                    }
                    mypopupWindow.dismiss();

                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares a store link built from this app's package name as plain text through
                    // the system chooser.
                    String shareBody = "https://play.google.com/store/apps/details?id="+
                            getPackageName();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    mypopupWindow.dismiss();
                }
            });

			policy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),Steven_Lewang_PrivacyPolicyActivity.class);
					startActivity(intent);
					mypopupWindow.dismiss();
				}
			});

	    }

	/**
	 * Fetches the promoted apps in the background. onPreExecute runs on the UI thread and sets the
	 * banner package name before doInBackground makes its calls. onPostExecute writes the result
	 * back to the shared flag.
	 */
	public class GetImageBannerIcon extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Steven_Lewang_ConstantsBanner.PACKAGE_NAME =  Steven_Lewang_Start.this.getResources().getString(R.string.packagename);
		}

		@Override
		public Boolean doInBackground(Void... params) {
			boolean packageisLoad = false;

			Steven_Lewang_URLsearchBanner ourlsearch = new Steven_Lewang_URLsearchBanner();

			// These two calls fill the shared banner arrays with package ids and display names,
			// matched index by index.
			Steven_Lewang_ConstantsBanner.apppackagenamelistbanner = ourlsearch.get_app_packagename_listbanner_icon();

			Steven_Lewang_ConstantsBanner.appnamelistbanner = ourlsearch.get_app_name_listbanner();

			// Fresh lists replace any earlier ones, so a repeat run does not add to old results.
			Steven_Lewang_Utils.namearr=new ArrayList<String>();
			Steven_Lewang_Utils.packArr=new ArrayList<String>();

			if(Steven_Lewang_ConstantsBanner.apppackagenamelistbanner != null){

				// packArr keeps only packages that are not installed on this device. The name loop
				// below applies the same check by index, so namearr[j] stays the name for
				// packArr[j]. For example, packages [a, b, c] with b installed give packArr [a, c]
				// and the names of a and c.
				for(int k=0;k<Steven_Lewang_ConstantsBanner.apppackagenamelistbanner.length;k++)
				{

					if(!checkPackageExist(Steven_Lewang_ConstantsBanner.apppackagenamelistbanner[k]))
						Steven_Lewang_Utils.packArr.add(Steven_Lewang_ConstantsBanner.apppackagenamelistbanner[k]);

				}

				for(int v=0;v<Steven_Lewang_ConstantsBanner.appnamelistbanner.length;v++)
				{

					if(!checkPackageExist(Steven_Lewang_ConstantsBanner.apppackagenamelistbanner[v]))
						Steven_Lewang_Utils.namearr.add(Steven_Lewang_ConstantsBanner.appnamelistbanner[v]);
				}
				// The result is true only when at least one promoted app is not installed. A null
				// package array or a list where every app is installed yields false.
				if (Steven_Lewang_Utils.packArr.size() > 0) {

					packageisLoad = true;

				} else {

					packageisLoad = false;

				}



			} else {

				packageisLoad = false;

			}

			return packageisLoad;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			Steven_Lewang_Utils.packageisLoad = result;
			if (result) {

			}
		}
	}
}
