/*
 * Asks MyPublishActivity for the next page whenever the list comes to rest with its last row
 * visible. Scroll movement itself is ignored.
 */
package com.jalrorix;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class MyPublishScrollListener implements OnScrollListener{
	
	final MyPublishActivity activity;
	
	MyPublishScrollListener(MyPublishActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {  
			// Example: with 10 rows, a last visible position of 9 equals count - 1, so
			// loadPage(page + 1) runs.
			if(view.getLastVisiblePosition() == (view.getCount() - 1)) {
				activity.loadPage(activity.page + 1);
			}  
		}   	
	}
	
}
