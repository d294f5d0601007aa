/*
 * Keeps one course highlighted in the appointment grid. A click restyles the other items as
 * unselected, marks the clicked item as selected and stores its position in the fragment's
 * selectedCourse, which submitForm reads.
 */
package com.jalrorix.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrorix.R;

class CourseItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final AppointmentFragment fragment;

	CourseItemClickListener(AppointmentFragment f) {
		this.fragment = f;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// Walks every course index and treats parent child i as the item at position i.
		for (int i = 0; i < fragment.courseNames.length; i++) {
			if (i != position) {
				// reset the other items once a selection exists
				if (fragment.selectedCourse > -1) {
					View gridItemView = parent.getChildAt(i);
					View radioBtn = gridItemView.findViewById(R.id.checkedView);
					radioBtn.setBackgroundResource(R.drawable.tv_border_d);
					((TextView) radioBtn)
							.setTextColor(fragment.context
									.getResources()
									.getColorStateList(R.color.gridview_item_listener_dl));
				}
			}
		}

		// Clicking the item that is already selected leaves it selected. There is no way to clear
		// a choice.
		fragment.selectedCourse = position;
		// 为当前点击的view设置选中状态
		View radioBtn = view.findViewById(R.id.checkedView);
		radioBtn.setBackgroundResource(R.drawable.tv_border_d_selected);
		((TextView) radioBtn).setTextColor(fragment.context.getResources()
				.getColorStateList(R.color.gridview_item_listener));
	}
}
