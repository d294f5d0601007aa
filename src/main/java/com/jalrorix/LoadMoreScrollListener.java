/*
 * Loads the next page of search results when the list stops scrolling with its last row in view.
 * The activity's loadPage decides whether that page exists and whether a request is already
 * running.
 */
package com.jalrorix;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadMoreScrollListener implements
		OnScrollListener {
	final SearchResultActivity activity;

	LoadMoreScrollListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1)
			activity.loadPage(activity.currentPage + 1);
	}
}
