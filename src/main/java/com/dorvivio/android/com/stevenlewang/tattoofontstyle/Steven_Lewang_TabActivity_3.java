/*
 * Shows the promoted apps gathered by the start screen's background fetch as a grid. Each cell has
 * a remote icon, a name in a custom font and a randomly chosen frame. onCreate sets up the shared
 * image loader and attaches the adapter only when the shared flag says the lists are loaded. The
 * adapter reads packArr and namearr from the utility class by position, and tapping a cell or its
 * install button records a click and opens that package's store page. A local copy of the fetch
 * task repeats the filtering and, on success, attaches the adapter itself.
 */
package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import addicon.Steven_Lewang_AppStatusBanner;
import addicon.Steven_Lewang_ConstantsBanner;
import addicon.Steven_Lewang_Request_clickcounter;
import addicon.Steven_Lewang_URLsearchBanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Random;

public class Steven_Lewang_TabActivity_3 extends Activity {

	GridView listapps;
	ImageLoader imgLoader;
	DisplayImageOptions imgoptions;
	SimpleAdapter adapter;
	ProgressDialog pd;
	static Context context;
	ImageButton back;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steven_lewang_tab_apps);

		// Keeps the screen on while this activity is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		listapps = (GridView) findViewById(R.id.app_list);
		back = (ImageButton)findViewById(R.id.back);
		title=(TextView)findViewById(R.id.creation_title);
		
		
		 Typeface face= Typeface.createFromAsset(getAssets(),
		            "neo-latina_0.ttf");
		        title.setTypeface(face);

		Steven_Lewang_AppStatusBanner cd = Steven_Lewang_AppStatusBanner.getInstance(this);

		if (cd.isOnline(this)) {
			try {
				initImageLoader(this);
				// Without a completed fetch the grid gets no adapter and stays empty, and no fetch
				// is started from here.
				if (Steven_Lewang_Utils.packageisLoad) {
					adapter = new SimpleAdapter();
					listapps.setAdapter(adapter);
				}
			} catch (Exception ex) {

			}
		} else {
			Toast.makeText(this,"Please connect to Internet" , Toast.LENGTH_SHORT).show();
		}
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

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

	/**
	 * Configures the singleton image loader. Loading threads run two steps below normal priority,
	 * and only one decoded size per image is kept in memory. Disc cache files are named by the MD5
	 * hash of the URL. LIFO order loads the most recently requested images first, which favors
	 * cells just scrolled into view.
	 */
	public void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		this.imgLoader = ImageLoader.getInstance();
		this.imgLoader.init(config);
	}

	class SimpleAdapter extends BaseAdapter {

		/**
		 * Sets the activity's display options: a transparent placeholder while loading, memory and
		 * disc caching, and RGB_565 bitmaps that use 2 bytes per pixel instead of 4.
		 */
		private SimpleAdapter() {
			imgoptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(android.R.color.transparent)
					.cacheInMemory().cacheOnDisc()
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			// The count follows packArr, and getView reads namearr at the same position, so
			// namearr needs an entry at every position packArr has.
			return Steven_Lewang_Utils.packArr.size();
		}

		@Override
		public Object getItem(int position) {
			return Steven_Lewang_Utils.packArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A frame drawable named frm0, frm1 or frm2 is picked at random on every bind and
			// looked up by name at runtime. A cell may therefore show a different frame each time
			// it scrolls back into view.
			Random rand = new Random();
			int  n = rand.nextInt(3);
            String packagename=getPackageName();
			int id=getResources().getIdentifier(packagename+":"+ "drawable" +"/"+ "frm"+n, null, null);
			Bitmap frame = BitmapFactory.decodeResource(getResources(), id);

			LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// Rows are inflated only when the grid offers no recycled view. The holder stored in
			// the tag saves repeated findViewById calls on reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.steven_lewang_applist, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.frame = (ImageView) convertView
						.findViewById(R.id.img);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.title);

				holder.btndownload = (Button) convertView
						.findViewById(R.id.btn_install);
				holder.ll_row=(LinearLayout) convertView.findViewById(R.id.ll_row);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon URL is a base address from string resources, plus the package id, plus
			// ".png". The loader fetches and caches it.
			String iconUrl = getResources().getString(R.string.addUrl1icon)
					+ Steven_Lewang_Utils.packArr.get(position) + ".png";

			imgLoader.displayImage(iconUrl, holder.icon, imgoptions);
			
			// The cell font is read from assets/fonts, unlike the asset-root path used for the
			// screen title.
			Typeface face=Typeface.createFromAsset(getAssets(),
		            "fonts/neo-latina_0.ttf");
			 holder.tvTitle.setTypeface(face);
			 holder.tvTitle.setText(Steven_Lewang_Utils.namearr.get(position));
			 holder.frame.setImageBitmap(frame);

			// The button handler and the whole-cell handler do the same thing. Each sends a click
			// count tagged "icon" for the package, then opens its store page in a new task. Any
			// exception, such as no app handling the store URI, is swallowed, so the tap does
			// nothing.
			holder.btndownload.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String uriString="market://details?id=" + Steven_Lewang_Utils.packArr.get(position);
					intent.setData(Uri.parse(uriString));
					new Steven_Lewang_Request_clickcounter(Steven_Lewang_Utils.packArr.get(position),
							getPackageName(),"icon").execute();
					startActivity(intent);
					}catch (Exception e){

					}

				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String uriString="market://details?id=" + Steven_Lewang_Utils.packArr.get(position);
					intent.setData(Uri.parse(uriString));
					new Steven_Lewang_Request_clickcounter(Steven_Lewang_Utils.packArr.get(position), getPackageName(),"icon").execute();
					startActivity(intent);
					}catch (Exception e){

					}
				}
			});

			return convertView;
		}

		/**
		 * Holds the child views of one recycled cell, so getView can rebind without searching the
		 * layout.
		 */
		private class ViewHolder {

			ImageView icon;
			ImageView frame;
			TextView tvTitle;
			Button btndownload;
			LinearLayout ll_row;
		}
	}

	/**
	 * Runs the same fetch and filter as the start screen: installed packages are dropped and names
	 * stay aligned by index. On success, onPostExecute also creates and attaches the grid adapter
	 * on the UI thread.
	 */
	public class GetImageBannerIcon extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			Steven_Lewang_ConstantsBanner.PACKAGE_NAME =getResources().getString(R.string.packagename);

		}

		@Override
		public Boolean doInBackground(Void... params) {
			boolean packageisLoad = false;

			Steven_Lewang_URLsearchBanner ourlsearch = new Steven_Lewang_URLsearchBanner();

			Steven_Lewang_ConstantsBanner.apppackagenamelistbanner = ourlsearch.get_app_packagename_listbanner_icon();

			Steven_Lewang_ConstantsBanner.appnamelistbanner = ourlsearch.get_app_name_listbanner();

			Steven_Lewang_Utils.namearr=new ArrayList<String>();
			Steven_Lewang_Utils.packArr=new ArrayList<String>();

			if(Steven_Lewang_ConstantsBanner.apppackagenamelistbanner != null){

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

				adapter = new SimpleAdapter();
				listapps.setAdapter(adapter);

			}
		}
	}
}
