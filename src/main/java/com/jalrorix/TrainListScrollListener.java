/*
 * Starts loading the next page of TrainListActivity when the list comes to rest at its end;
 * onScroll does nothing.
 */
package com.jalrorix;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TrainListScrollListener implements OnScrollListener {
  final TrainListActivity trainListActivity;

  TrainListScrollListener(final TrainListActivity trainListActivity) {
    this.trainListActivity = trainListActivity;
  }

  @Override
  public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
  }

  /**
   * getCount includes the footer row, so with 10 rows and a footer the check passes once position
   * 10 is visible. Each such stop requests page + 1 again, with no guard here.
   */
  @Override
  public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    // Load the next page once scrolling stops on the last item
    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
        view.getLastVisiblePosition() == view.getCount() - 1)
      trainListActivity.loadPage(trainListActivity.page + 1);
  }
}
