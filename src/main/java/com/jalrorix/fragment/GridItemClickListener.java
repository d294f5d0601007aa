/*
 * Opens TrainListActivity for the category tapped in a GridPageFragment page. It passes the
 * category's overall index as a string extra named position.
 */
package com.jalrorix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrorix.TrainListActivity;
import com.jalrorix.c.CourseDictionary;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridPageFragment fragment;

	GridItemClickListener(GridPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The overall index is page * 8 + position. For example, cell 2 on page 1 is index 10,
		// which opens only if 10 is below categories.length - 1.
		if (fragment.page * 8 + position < CourseDictionary.categories.length - 1) {
			Intent intent = new Intent(fragment.context, TrainListActivity.class);
			intent.putExtra("position", fragment.page * 8 + position
					+ "");
			fragment.startActivity(intent);
		}

	}
}
