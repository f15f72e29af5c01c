package com.dorvivio.android.com.stevenlewang.tattoofontstyle;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * List adapter: each row shows the entry of label in the font file named by the entry of name at
 * the same position, so both arrays must be at least as long as name.
 */
public class Steven_Lewang_ListDataBinder extends BaseAdapter {
	private String[] fontFiles;
	private String[] labels;
	LayoutInflater inflater;
	ViewHolder holder;
	private Context mContext;

	public Steven_Lewang_ListDataBinder(Context c, String[] name, String[] label) {

		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fontFiles = name;
		labels = label;
		mContext = c;

	}

	@Override
	public int getCount() {

		return fontFiles.length;

	}

	@Override
	public Object getItem(int position) {

		// No item or id lookup is supported; callers must use the arrays directly.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.steven_lewang_list_row, null);
			holder = new ViewHolder();
			holder.tv = (TextView) vi.findViewById(R.id.tvCategory);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// A new typeface is loaded from assets on every bind, including recycled rows; a missing
		// font file throws here.
		Typeface face = Typeface.createFromAsset(mContext.getAssets(),"fonts/"+fontFiles[position]);
		holder.tv.setTypeface(face);
		holder.tv.setText(labels[position]);

		return vi;
	}

	static class ViewHolder {

		TextView tv;

	}

}
