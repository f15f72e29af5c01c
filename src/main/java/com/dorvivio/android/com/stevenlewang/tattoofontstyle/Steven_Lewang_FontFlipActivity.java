/*
 * Previews a font file from assets/fonts, named by the "item" intent extra, by drawing a sample
 * alphabet and digits in that face. Typed text replaces the sample. A popup sets the preview text
 * size, and an inverse button switches between two colour schemes. A full wake lock keeps the
 * screen on from onCreate until onDestroy. Most views get explicit layout params scaled from a
 * 1080x1920 reference screen.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

public class Steven_Lewang_FontFlipActivity extends Activity implements OnClickListener {
	View.OnTouchListener listener;
	View.OnClickListener listners;
	LinearLayout r1;
	TextView txtSize;
	TextView txtPerc;
	WakeLock wl;
	private Typeface typeFace;
	ImageView p1, p2, p3, p4, p5;
	TextView t1, t2, t3, t4, t5;
	RelativeLayout rel;

	ProgressDialog dialog;
	private ScrollView scroll;
	Thread th;
	String fstyle;
	LayoutInflater inflater;

	EditText ev;
	ImageView btnInverse;
	ImageView txtbg;
	TextView title;
	TextView font;
	/**
	 * True means the next inverse click applies the white-on-inverse look; onclickInverse flips it
	 * after every click.
	 */
	boolean isToggel = true;

	ImageButton back;

	float BackLightValue;
	/**
	 * Alternates between two display states. Both branches hide ev, and only the normal branch
	 * also makes scroll visible again.
	 */
	OnClickListener onclickInverse = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (isToggel) {
				btnInverse
						.setImageResource(R.drawable.inverse_presed);
				font.setTextColor(Color.WHITE);
				ev.setVisibility(View.INVISIBLE);
				rel.setBackgroundResource(R.drawable.font_pre_inverse_bg);

			} else {

				btnInverse.setImageResource(R.drawable.inverse_up);
				font.setTextColor(Color.BLACK);
				ev.setVisibility(View.INVISIBLE);
				scroll.setVisibility(View.VISIBLE);
				rel.setBackgroundResource(R.drawable.font_pre_bg);

			}
			// Flipped after the views change, so the next click takes the other branch.
			isToggel = !isToggel;

		}
	};

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steven_lewang_test);
		Intent i = getIntent();
		// Font file name under assets/fonts, used when the typeface is built below; a missing
		// extra turns the path into "fonts/null".
		fstyle = i.getStringExtra("item");
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen at full brightness while held. It is acquired here and
		// released only in onDestroy, so the two calls must stay paired.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "screen");
		wl.acquire();
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ev = (EditText) findViewById(R.id.et);
		title = (TextView) findViewById(R.id.creation_title);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"neo-latina_0.ttf");
		title.setTypeface(myTypeface);
		rel = (RelativeLayout) findViewById(R.id.rel);
		// Shows the chosen size as text, and clicking it opens the size popup.
		txtSize = (TextView) findViewById(R.id.img);

		// A new PopupWindow and layout are inflated on every click, and the p1..p5 and t1..t5
		// fields are rebound to that fresh layout.
		txtSize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				final PopupWindow pwindow = new PopupWindow();
				// PopupWindow needs a non-null background for touches outside it to dismiss it.
				pwindow.setBackgroundDrawable(new BitmapDrawable());
				View view = inflate.inflate(R.layout.steven_lewang_pop_window,
						null);

				pwindow.setContentView(view);
				p1 = (ImageView) view.findViewById(R.id.p1);
				p2 = (ImageView) view.findViewById(R.id.p2);
				p3 = (ImageView) view.findViewById(R.id.p3);
				p4 = (ImageView) view.findViewById(R.id.p4);
				p5 = (ImageView) view.findViewById(R.id.p5);
				t1 = (TextView) view.findViewById(R.id.t1);
				t2 = (TextView) view.findViewById(R.id.t2);
				t3 = (TextView) view.findViewById(R.id.t3);
				t4 = (TextView) view.findViewById(R.id.t4);
				t5 = (TextView) view.findViewById(R.id.t5);
				// Sizes scale from the 1080x1920 reference with integer math, multiplying before
				// dividing. On a 720x1280 screen: 160*720/1080 = 106 wide and 160*1280/1920 = 106
				// high.
				LayoutParams params1 = new LayoutParams(
						(160 * getResources().getDisplayMetrics().widthPixels / 1080),
						(160 * getResources().getDisplayMetrics().heightPixels / 1920));
				params1.addRule(RelativeLayout.CENTER_IN_PARENT);
				p1.setLayoutParams(params1);
				// From here this local LayoutParams named p1 shadows the ImageView field p1. t1
				// gets the same size and centring so its label sits over image p1; the same
				// pattern repeats for p2..p4.
				LayoutParams p1 = new LayoutParams(
						(160 * getResources().getDisplayMetrics().widthPixels / 1080),
						(160 * getResources().getDisplayMetrics().heightPixels / 1920));
				p1.addRule(RelativeLayout.CENTER_IN_PARENT);
				t1.setGravity(Gravity.CENTER);
				t1.setLayoutParams(p1);

				LayoutParams params2 = new LayoutParams(
						(135 * getResources().getDisplayMetrics().widthPixels / 1080),
						(136 * getResources().getDisplayMetrics().heightPixels / 1920));
				params2.addRule(RelativeLayout.CENTER_IN_PARENT);
				p2.setLayoutParams(params2);
				LayoutParams p2 = new LayoutParams(
						(135 * getResources().getDisplayMetrics().widthPixels / 1080),
						(136 * getResources().getDisplayMetrics().heightPixels / 1920));
				p2.addRule(RelativeLayout.CENTER_IN_PARENT);
				t2.setGravity(Gravity.CENTER);
				t2.setLayoutParams(p2);

				LayoutParams params3 = new LayoutParams(
						(128 * getResources().getDisplayMetrics().widthPixels / 1080),
						(130 * getResources().getDisplayMetrics().heightPixels / 1920));
				params3.addRule(RelativeLayout.CENTER_IN_PARENT);
				p3.setLayoutParams(params3);
				LayoutParams p3 = new LayoutParams(
						(128 * getResources().getDisplayMetrics().widthPixels / 1080),
						(130 * getResources().getDisplayMetrics().heightPixels / 1920));
				p3.addRule(RelativeLayout.CENTER_IN_PARENT);
				t3.setGravity(Gravity.CENTER);
				t3.setLayoutParams(p3);

				LayoutParams params4 = new LayoutParams(
						(116 * getResources().getDisplayMetrics().widthPixels / 1080),
						(117 * getResources().getDisplayMetrics().heightPixels / 1920));
				params4.addRule(RelativeLayout.CENTER_IN_PARENT);
				p4.setLayoutParams(params4);
				LayoutParams p4 = new LayoutParams(
						(116 * getResources().getDisplayMetrics().widthPixels / 1080),
						(117 * getResources().getDisplayMetrics().heightPixels / 1920));
				p4.addRule(RelativeLayout.CENTER_IN_PARENT);
				t4.setGravity(Gravity.CENTER);
				t4.setLayoutParams(p4);

				LayoutParams params5 = new LayoutParams(
						(107 * getResources().getDisplayMetrics().widthPixels / 1080),
						(108 * getResources().getDisplayMetrics().heightPixels / 1920));
				params5.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Only the image gets scaled params at this size; t5 keeps the params from the
				// inflated layout.
				p5.setLayoutParams(params5);
				// The five rows map in order to sizes 14, 24, 34, 44 and 52.
				RelativeLayout rlSize14 = (RelativeLayout) view
						.findViewById(R.id.llSetting);

				RelativeLayout rlSize24 = (RelativeLayout) view
						.findViewById(R.id.llRate);
				RelativeLayout rlSize34 = (RelativeLayout) view
						.findViewById(R.id.llMore);
				RelativeLayout rlSize44 = (RelativeLayout) view
						.findViewById(R.id.llM1);
				RelativeLayout rlSize52 = (RelativeLayout) view
						.findViewById(R.id.llM2);

				// Each option sets the label on txtSize and the preview text size, then closes the
				// popup.
				rlSize14.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// TextView.setTextSize(float) takes scaled pixels (sp), so the preview
						// also follows the user's font-scale setting.
						font.setTextSize(14);
						txtSize.setText("14");
						pwindow.dismiss();
					}
				});
				rlSize24.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						txtSize.setText("24");
						font.setTextSize(24);
					}
				});
				rlSize34.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						txtSize.setText("34");
						font.setTextSize(34);
					}
				});
				rlSize44.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						pwindow.dismiss();
						txtSize.setText("44");
						font.setTextSize(44);

					}
				});

				rlSize52.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						pwindow.dismiss();

						txtSize.setText("52");
						font.setTextSize(52);

					}
				});
				// Focusable lets the popup take the back key, and outside-touchable plus the
				// background above lets a tap elsewhere close it.
				pwindow.setFocusable(true);

				// new PopupWindow() has no size, so wrap_content here sizes the window to the
				// inflated content.
				pwindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				pwindow.setOutsideTouchable(true);
				// Offsets of 80 and 130 raw pixels, not scaled, measured from the bottom-right
				// corner of the window holding v.
				pwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 80,
						130);
			}
		});

		// These lookups run before any popup click can happen, so font is set by the time the size
		// handlers use it.
		r1 = (LinearLayout) findViewById(R.id.background);
		font = (TextView) findViewById(R.id.tv);
		scroll = (ScrollView) findViewById(R.id.scrollView1);
		txtbg = (ImageView) findViewById(R.id.txt_bg);
		btnInverse = (ImageView) findViewById(R.id.button1);

		// Default sample shown until the user types.
		font.setText("a b c d e f g h i j k l m n o p q r s t u v w x y z \n  \n1 2 3 4 5 6 7 8 9 0");
		// The same typeface goes on the input and the preview so typed text appears in the chosen
		// font.
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/" + fstyle);
		ev.setTypeface(typeFace);
		font.setTypeface(typeFace);
		back = (ImageButton) findViewById(R.id.share);

	
		// The 20px left margin is raw pixels, unlike the scaled size.
		LayoutParams params1 = new LayoutParams(
				(78 * getResources().getDisplayMetrics().widthPixels / 1080),
				(56 * getResources().getDisplayMetrics().heightPixels / 1920));
		params1.addRule(RelativeLayout.CENTER_VERTICAL);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.setMargins(20, 0, 0, 0);
		back.setLayoutParams(params1);

		LayoutParams params2 = new LayoutParams(
				(1024 * getResources().getDisplayMetrics().widthPixels / 1080),
				(645 * getResources().getDisplayMetrics().heightPixels / 1920));
		params2.addRule(RelativeLayout.BELOW, R.id.head);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The top margin is scaled by width, not height: 50 at 1080 wide, 33 at 720.
		params2.setMargins(
				0 ,
				(50 * getResources().getDisplayMetrics().widthPixels / 1080),
				0, 0);
		scroll.setLayoutParams(params2);

		// rel gets FrameLayout params, so its parent must be a FrameLayout for these to apply. It
		// matches the scroll area's 1024x645 reference size.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(1024 * getResources().getDisplayMetrics().widthPixels / 1080),
				(645 * getResources().getDisplayMetrics().heightPixels / 1920));
		rel.setLayoutParams(params);



		// btnInverse and txtbg are 225 reference squares at the top-left and top-right; txtSize
		// uses the same size, centred vertically on the right.
		LayoutParams params3 = new LayoutParams(
				(225 * getResources().getDisplayMetrics().widthPixels / 1080),
				(225 * getResources().getDisplayMetrics().heightPixels / 1920));
		params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params3.setMargins(50, 0, 0, 0);
		btnInverse.setLayoutParams(params3);

		LayoutParams params4 = new LayoutParams(
				(225 * getResources().getDisplayMetrics().widthPixels / 1080),
				(225 * getResources().getDisplayMetrics().heightPixels / 1920));
		params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params4.setMargins(0, 0, (50 * getResources().getDisplayMetrics().widthPixels / 1080),
				0);
		txtbg.setLayoutParams(params4);

		LayoutParams params5 = new LayoutParams(
				(225 * getResources().getDisplayMetrics().widthPixels / 1080),
				(225 * getResources().getDisplayMetrics().heightPixels / 1920));
		params5.addRule(RelativeLayout.CENTER_VERTICAL);
		params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params5.setMargins(0, 0, (50 * getResources().getDisplayMetrics().widthPixels / 1080),
				0);
		txtSize.setLayoutParams(params5);

		// Opens the main activity without finishing this one. This activity stays on the stack,
		// and its wake lock stays held until it is destroyed.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Steven_Lewang_FontFlipActivity.this, Steven_Lewang_MainActivity.class);

				startActivity(i);
			}

		});
		// Returns false, so the touch event is never consumed and click handling still runs.
		listener = new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.share:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
					}
					break;

				}

				return false;

			}

		};
		// Every edit copies ev's whole current text into the preview, replacing the sample
		// alphabet.
		ev.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.equals(null)) {
					font.setText(ev.getText());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		btnInverse.setOnClickListener(onclickInverse);
	}

	@Override
	protected void onDestroy() {

		// Releases the lock acquired in onCreate before the activity goes away.
		wl.release();

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Required by the implemented interface; all clicks here go through the anonymous listeners
	 * instead.
	 */
	@Override
	public void onClick(View v) {
	}

}
