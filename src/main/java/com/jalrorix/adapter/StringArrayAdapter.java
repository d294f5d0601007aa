/*
 * Shows each string of a fixed array as one text row, reusing rows through a StringItemHolder tag.
 * getItem returns null and getItemId returns 0, so callers read the strings from their own array
 * by position.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorix.R;

public class StringArrayAdapter extends BaseAdapter {

	private String[] items;
	private Context context;

	public StringArrayAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringItemHolder holder;
		if (convertView != null) {
			holder = (StringItemHolder) convertView.getTag();
		} else {
			holder = new StringItemHolder(this);
			
			// Inflated with no parent, so layout attributes on the root of the row layout are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_padding_edittext, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.checkedView);
			convertView.setTag(holder);
		}
		// Runs for new and recycled rows alike, so a reused row always shows the text for its
		// current position.
		holder.textView.setText(items[position]);
		return convertView;
	}
}
