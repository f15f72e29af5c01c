/*
 * Lists every font file bundled in the assets "fonts" folder and opens a preview screen for the
 * tapped one. onCreate reads that folder twice, once for raw file names and once for display
 * labels, and hands both arrays to the list adapter. onItemClick maps a row position back to the
 * raw file name, which goes to the preview screen as the "item" extra. The on-screen back button
 * and the system back key both close this screen and return to the start activity.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

public class Steven_Lewang_MainActivity extends Activity implements AdapterView.OnItemClickListener{

	LayoutInflater inflater;
	Button share1;

	TextView title;
	String[] fontFiles, labels;
	ImageButton back;
	View.OnTouchListener listener;
	private boolean isFinalized;
	@Override
	protected void onPause() {
		super.onPause();

	}


	@Override
	public void onBackPressed() {
		finish();

		Intent newIntent = new Intent(this,Steven_Lewang_Start.class);
		// CLEAR_TOP removes every activity above an existing start activity in the task, so the
		// user lands on it instead of on a new copy stacked over this one.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.steven_lewang_activity_main);

        back=(ImageButton)findViewById(R.id.back);
        title=(TextView)findViewById(R.id.creation_title);

	        // Sizes scale from a 1080x1920 reference, and the integer math multiplies before
	        // dividing. On a 720x1280 screen the button is 78*720/1080 = 52 by 56*1280/1920 = 37
	        // pixels (37.33 truncated).
	        RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(78*getResources().getDisplayMetrics().widthPixels/1080,56*getResources().getDisplayMetrics().heightPixels/1920);
      	    params1.addRule(RelativeLayout.CENTER_VERTICAL);
      	    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      	    params1.setMargins(20, 0, 0, 0);
	        back.setLayoutParams(params1);
	        


	        
	        // The title font is read from the assets root, separate from the fonts folder that the
	        // list shows.
	        Typeface face= Typeface.createFromAsset(getAssets(),
		            "neo-latina_0.ttf");
	        title.setTypeface(face);

        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});

		AssetManager assetManager = getAssets();
		try {
			// Two separate list calls keep the arrays independent. fontFiles keeps the full file
			// names, while labels is rewritten below as display labels.
			fontFiles = assetManager.list("fonts");
		    labels = assetManager.list("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < fontFiles.length; i++) {
		    // Only the labels lose their extension. fontFiles must keep it so the asset can still be
		    // opened by name.
		    labels[i] = labels[i].replaceAll(".ttf", "");
		    labels[i] = labels[i].replaceAll(".otf", "");
		}

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.steven_lewang_customtitlebar);

		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ListView list = (ListView)findViewById(R.id.list);
		// The adapter gets both parallel arrays, and labels[i] is the display form of
		// fontFiles[i].
		list.setAdapter(new Steven_Lewang_ListDataBinder(this, fontFiles, labels));
		list.setOnItemClickListener(this);

        ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.sage));
	    list.setDivider(sage);
	    list.setDividerHeight(20);
	}


	@Override
	protected void onResume() {
		super.onResume();
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(isFinalized){
			MenuItem item=menu.getItem(1);
			item.setVisible(false);
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the full asset file name from fontFiles, not the stripped label shown in the row.
		String item = fontFiles[position];

		Intent it = new Intent(this,Steven_Lewang_FontFlipActivity.class);
	    it.putExtra("item", item);
		startActivity(it);
	}


}
