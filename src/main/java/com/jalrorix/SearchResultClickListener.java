/*
 * Handles every click on the search results screen. Cancel finishes the screen, search reloads it,
 * the search button opens TrainInfoActivity, and the mask and three filter tabs drive one shared
 * dropdown. The tabs share that panel through the activity's activeFilter and filterOpen fields,
 * so at most one tab is open at a time. Clicking a tab opens its dropdown with that tab's labels,
 * and clicking the same tab again closes it.
 */
package com.jalrorix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalrorix.c.CourseDictionary;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ListViewUtils;

class SearchResultClickListener implements View.OnClickListener {

	final SearchResultActivity activity;

	SearchResultClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCancelSearch) {
			activity.finish();
		} else if (v.getId() == R.id.btnSearchSearch) {
			activity.reload();
		} else if (v.getId() == R.id.search_btn) {
			Intent intent = new Intent(activity, TrainInfoActivity.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.maskFilter) {
			activity.filterBar.setVisibility(View.GONE);
			activity.filterOpen = false;
			activity.resetActiveFilter();
		} else if (v.getId() == R.id.textTrainType) {
			// When another tab was open, its style is reset and filterOpen is cleared, so this
			// click always opens the new tab instead of closing it. For example, with the type tab
			// open, tapping the area tab opens the area list.
			if (activity.activeFilter != null && (activity.activeFilter != activity.typeFilter)) {
				activity.resetActiveFilter();
				activity.filterOpen = false;
			}
			activity.activeFilter = activity.typeFilter;
			Drawable typeFold = null;
			if (!activity.filterOpen) {
				typeFold = activity.getResources().getDrawable(
						R.drawable.unfold);
				activity.activeFilter.setTextColor(activity
						.getResources().getColor(R.color.green));
				activity.filterBar.setVisibility(View.VISIBLE);
				// The labels are the default-first type list, the same array
				// SearchFilterItemClickListener indexes, and the tab's current text is passed
				// along with them.
				activity.filterAdapter.setLabels(AppUtils
						.withDefaultFirst("不限"),activity.activeFilter.getText().toString());
				
				ListViewUtils.setHeightToContent(activity.filterList);
				activity.filterAdapter.notifyDataSetChanged();
				activity.filterOpen = true;
			} else {
				typeFold = activity.getResources().getDrawable(
						R.drawable.fold);
				activity.activeFilter.setTextColor(activity
						.getResources().getColor(R.color.page_title));
				activity.filterBar.setVisibility(View.GONE);
				activity.filterOpen = false;
			}
			// Both the open and the close path end here, and the icon needs bounds before
			// setCompoundDrawables will show it.
			typeFold.setBounds(0, 0, typeFold.getMinimumWidth(),
					typeFold.getMinimumHeight());
			activity.activeFilter.setCompoundDrawables(null,
					null, typeFold, null);
		} else if (v.getId() == R.id.textTrainArea) {
			if (activity.activeFilter != null && (activity.activeFilter != activity.areaFilter)) {
				activity.resetActiveFilter();
				activity.filterOpen = false;
			}
			activity.activeFilter = activity.areaFilter;
			Drawable typeFold = null;
			if (!activity.filterOpen) {
				typeFold = activity.getResources().getDrawable(
						R.drawable.unfold);
				activity.activeFilter.setTextColor(activity
						.getResources().getColor(R.color.green));
				activity.filterBar.setVisibility(View.VISIBLE);
				// Area labels come from activity.areas, which matches the lookup done after a
				// pick.
				activity.filterAdapter.setLabels(activity.areas,
						activity.activeFilter.getText().toString());
				
				ListViewUtils.setHeightToContent(activity.filterList);
				activity.filterAdapter.notifyDataSetChanged();
				activity.filterOpen = true;
			} else {
				typeFold = activity.getResources().getDrawable(
						R.drawable.fold);
				activity.activeFilter.setTextColor(activity
						.getResources().getColor(R.color.page_title));
				activity.filterBar.setVisibility(View.GONE);
				activity.filterOpen = false;
			}
			typeFold.setBounds(0, 0, typeFold.getMinimumWidth(),
					typeFold.getMinimumHeight());
			activity.activeFilter.setCompoundDrawables(null,
					null, typeFold, null);
		} else if (v.getId() == R.id.textSortMode) {
			// Same switch-over rule as the type tab: a different open tab is reset first.
			if (activity.activeFilter != null && (activity.activeFilter != activity.sortFilter)) {
				activity.resetActiveFilter();
				activity.filterOpen = false;
			}
			activity.activeFilter = activity.sortFilter;
			Drawable typeFold = null;
			if (!activity.filterOpen) {
				typeFold = activity.getResources().getDrawable(
						R.drawable.unfold);
				activity.activeFilter.setTextColor(activity
						.getResources().getColor(R.color.green));
				activity.filterBar.setVisibility(View.VISIBLE);
				// Sort labels come from CourseDictionary.sortOptions, which is also the array used
				// to title the tab after a pick.
				activity.filterAdapter.setLabels(
						CourseDictionary.sortOptions, 
						activity.activeFilter.getText().toString());
				
				ListViewUtils.setHeightToContent(activity.filterList);
				activity.filterAdapter.notifyDataSetChanged();
				activity.filterOpen = true;
			} else {
				typeFold = activity.getResources().getDrawable(
						R.drawable.fold);
				activity.activeFilter.setTextColor(activity
						.getResources().getColor(R.color.page_title));
				activity.filterBar.setVisibility(View.GONE);
				activity.filterOpen = false;
			}
			typeFold.setBounds(0, 0, typeFold.getMinimumWidth(),
					typeFold.getMinimumHeight());
			activity.activeFilter.setCompoundDrawables(null,
					null, typeFold, null);
		}
	}
}
