/*
 * Opens TrainInfoActivity for the tapped search result, passing its id and name, and records the
 * click under the search label.
 */
package com.jalrorix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrorix.c.Institution;
import com.jalrorix.common.ClickTracker;

/**
 * 搜索结果列表点击事件
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		if (position >= activity.trainList.size()) return; // the footer line
		Intent intent = new Intent(activity.context, TrainInfoActivity.class);
		// Rows map one-to-one onto trainList, whose items are cast to Institution.
		Institution train = (Institution)activity.trainList.get(position);
		intent.putExtra("tid", train.getId());
		intent.putExtra("tname", train.getName());
		// The click is tracked before the new screen starts.
		ClickTracker.track(activity.context, train, "搜索");
		activity.startActivity(intent);
	}

}
