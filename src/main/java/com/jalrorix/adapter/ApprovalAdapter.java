/*
 * Binds a list of Course objects to row_approval rows, keeping each row's ApprovalHolder in the
 * view tag so the findViewById lookups run once per inflated row. getView fills three text views
 * from the course, then sets the action view by status: a positive status gives a colored,
 * clickable label wired to ViewDetailListener, and any other status gives a plain label with no
 * listener. The list and context are package-private because ViewDetailListener reads them when a
 * row is clicked.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorix.R;
import com.jalrorix.c.Course;

import java.util.List;

/**
 * Lists requests with their review status; reviewed ones open the detail screen.
 */
public class ApprovalAdapter extends BaseAdapter {

	List items;
	Context mContext;
	private LayoutInflater mInflater;

	public ApprovalAdapter(Context c, List l) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalHolder holder = null;
		if (convertView == null) {
			holder = new ApprovalHolder(this);
			convertView = mInflater.inflate(R.layout.row_approval, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.approval_name);
			holder.teacherView = (TextView) convertView.findViewById(R.id.approval_teacher);
			holder.dateView = (TextView) convertView.findViewById(R.id.approval_date);
			holder.actionView = (TextView) convertView.findViewById(R.id.approval_action);

			convertView.setTag(holder);
		} else {
			holder = (ApprovalHolder) convertView.getTag();
		}

		if (this.items != null && this.items.size() > 0) {

			Course c = (Course) this.items.get(position);
			// The creation time goes into the view held as nameView, the name into teacherView and
			// the category name into dateView.
			holder.nameView.setText(c.getCreateTime());

			holder.teacherView.setText(c.getName());
			holder.dateView.setText(c.getCategoryName());

			if (c.getStatus() > 0) {
				holder.actionView.setText("查看详情");
				holder.actionView.setTextColor(mContext.getResources().getColorStateList(R.color.pinkish));
				// The listener keeps the position, not the Course, and looks the item up only when
				// clicked.
				holder.actionView.setOnClickListener(new ViewDetailListener(this, position));
			} else {
				holder.actionView.setText("审核中");
				// Clearing the listener matters because a recycled row may still hold one from an
				// earlier reviewed course.
				holder.actionView.setOnClickListener(null);
				holder.actionView.setTextColor(mContext.getResources().getColorStateList(R.color.whiteish));
			}
		}

		return convertView;
	}
}
