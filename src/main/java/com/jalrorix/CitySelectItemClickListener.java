/*
 * Saves the tapped city under CURRENT_CITY in the com.jalrorix preferences, then finishes the
 * hosting activity.
 */
package com.jalrorix;

import android.view.View;
import android.widget.AdapterView;

import com.jalrorix.common.PrefsStore;

/**
 * 城市选择列表的点击事件
 *
 */
class CitySelectItemClickListener implements AdapterView.OnItemClickListener {

	final CitySelectActivity activity;
	private final String[] cities;

	CitySelectItemClickListener(CitySelectActivity activity, String[] cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		// position indexes cities directly, so the array must match the order of the list rows.
		PrefsStore.putString(activity,
				"com.jalrorix", "CURRENT_CITY",
				cities[position]);
		activity.finish();
	}

}
