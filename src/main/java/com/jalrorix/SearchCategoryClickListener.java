/*
 * Opens the search results screen when a category is tapped. The keyword is the category text at
 * the tapped index, so the list order must match the categories array.
 */
package com.jalrorix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchCategoryClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchCategoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position,
			long id) {
		Intent intent = new Intent(this.activity, SearchResultActivity.class);
		intent.putExtra("keyword", this.activity.categories[position]);
		this.activity.startActivity(intent);
	}
}
