/*
 * Shows a string array as rows and highlights the row at the stored position. setLabels swaps the
 * data and picks that position by name, but neither it nor setPosition notifies the list, so
 * callers must refresh the list for the highlight to move.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorix.R;

public class TextListAdapter extends BaseAdapter {

	private String[] labels = new String[] {};
	private int position = 0;
	private Context context;
	/**
	 * The constructor always replaces this default with the layout resource it is given.
	 */
	private int layout = R.layout.text_list_row;
	
	public TextListAdapter(Context c, int resource){
		this.context = c;
		this.layout = resource;
	}
	
	public void setLabels(String[] labels, String selected) {
		this.labels = labels;
		int pos = 0;
		for(int i=0; i<this.labels.length; i++){
			// Matching ignores case and the last match wins; with no match, or a null selected
			// value, position 0 is highlighted.
			if(this.labels[i].equalsIgnoreCase(selected)){
				pos = i;
			}
		}
		setPosition(pos);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return this.labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		TextListHolder holder = null;

		if (convertView == null) {
			holder = new TextListHolder();

			convertView = View.inflate(context, layout, null);
			
			holder.label = (TextView) convertView.findViewById(R.id.item_text);
			holder.container = (LinearLayout) convertView.findViewById(R.id.item_container);
			convertView.setTag(holder);
		} else {
			holder = (TextListHolder) convertView.getTag();
		}

		holder.label.setText(this.labels[pos]);
		// Every bind first resets the background and text color, so a recycled row that was
		// highlighted does not stay highlighted.
		holder.container.setBackgroundResource(R.drawable.lightpink);
		holder.label.setTextColor(context.getResources().getColor(R.color.light_black));
		
		// highlight the selected row
		if(pos == position){
			holder.container.setBackgroundResource(R.drawable.abs__tab_indicator_ab_jalrorix);
			holder.label.setTextColor(context.getResources().getColor(R.color.pinkish));
		}
		
		return convertView;
		
	}

	public void setPosition(int pos) {
		this.position = pos;
	}
}
