/*
 * Applies a choice from the open filter dropdown on the search results screen. It marks the tapped
 * row, relabels the active tab with the chosen text, closes the panel and reloads the results.
 */
package com.jalrorix;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrorix.c.CourseDictionary;
import com.jalrorix.common.AppUtils;

/**
 * 筛选列表的点击事件
 *
 */
class SearchFilterItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	SearchFilterItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		activity.filterAdapter.setPosition(position);
		Drawable typeFold = activity.getResources().getDrawable(
				R.drawable.fold);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
		// its minimum size.
		typeFold.setBounds(0, 0, typeFold.getMinimumWidth(),
				typeFold.getMinimumHeight());
		activity.activeFilter
				.setCompoundDrawables(null, null, typeFold, null);
		String title = "";
		if (activity.activeFilter == activity.typeFilter) {
			// Labels must come from the same arrays the dropdown was filled from. Position 0 of
			// the type list is the default entry, and picking it turns the tab back to its "分类"
			// caption.
			title = AppUtils
					.withDefaultFirst("不限")[position];
			if (title.equals("不限")) {
				title = "分类";
			}
		} else if (activity.activeFilter == activity.areaFilter) {
			title = activity.areas[position];
		} else if (activity.activeFilter == activity.sortFilter) {
			title = CourseDictionary.sortOptions[position];
		}
		activity.activeFilter.setText(title);
		activity.activeFilter
				.setTextColor(activity
						.getResources().getColor(R.color.page_title));
		activity.filterBar.setVisibility(View.GONE);
		activity.filterOpen = false;
		activity.reload();
	}

}
