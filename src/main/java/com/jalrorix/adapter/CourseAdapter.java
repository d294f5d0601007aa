/*
 * Binds a list of Member objects to row_course rows, inflating a row and caching its five text
 * views in a CourseHolder only when no recycled view is offered. Each bind overwrites all five
 * texts, so a recycled row never keeps fields from its earlier member.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorix.R;
import com.jalrorix.c.Member;
import com.jalrorix.common.AppUtils;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

	private List items;
	private Context mContext;
	private LayoutInflater mInflater;

	public CourseAdapter(Context c, List l) {
		this.items = l;
		this.mContext = c;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so ids carry no meaning for this list.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseHolder holder = null;
		if (convertView == null) {
            // A recycled row instead returns the holder that setTag stored on it when it was first
            // inflated.
            holder = new CourseHolder(this);
			// Inflating against parent with attachToRoot false applies the row's layout parameters
			// but leaves attaching the row to the list.
			convertView = mInflater.inflate(R.layout.row_course, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.course_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.course_subtitle);
			holder.descView = (TextView) convertView.findViewById(R.id.course_desc);
			holder.infoView = (TextView) convertView.findViewById(R.id.course_info);
			holder.priceView = (TextView) convertView.findViewById(R.id.course_price);
			
			convertView.setTag(holder);
		} else {
            holder = (CourseHolder) convertView.getTag();
        }
			
		if(this.items != null && this.items.size() > 0) {
                
                // Each element must be a Member, or this cast throws ClassCastException.
                Member m = (Member)this.items.get(position);
                // Each field goes to the view of its name; the price passes through toFullWidth.
                holder.nameView.setText(m.getName());

                holder.subtitleView.setText(m.getSubtitle());
                holder.descView.setText(m.getDescription());
                
                holder.infoView.setText(m.getInfo());
     
                holder.priceView.setText(AppUtils.toFullWidth(m.getPrice()));
                
		}
		
		return convertView;
	}
}
