/*
 * Shows rows built from two parallel arrays, image resource ids and labels, matched by index. The
 * count comes from the id array, so labels needs at least as many entries, or getView throws
 * ArrayIndexOutOfBoundsException.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorix.R;

public class IconLabelAdapter extends BaseAdapter {

	private Context context;
	private int[] imageIds;
	private String[] labels;

	public IconLabelAdapter(Context c, int[] ids, String[] labels) {
		this.context = c;
		this.imageIds = ids;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; a caller that needs the data must index the arrays it
		// passed in.
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parentView) {

		IconLabelHolder holder;

		if (convertView == null) {
			holder = new IconLabelHolder(this);

			convertView = LayoutInflater.from(this.context).inflate(R.layout.item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.label = (TextView) convertView.findViewById(R.id.item_label);
			convertView.setTag(holder);
		} else {
			holder = (IconLabelHolder) convertView.getTag();
		}

		// Both views are set on every bind, so a recycled row shows only the current position's
		// icon and label.
		holder.image.setImageResource(this.imageIds[pos]);
		holder.label.setText(this.labels[pos]);
		return convertView;
	}
	 
}
