/*
 * Starts loading the next page of YYListActivity when the list comes to rest at its end; onScroll
 * does nothing.
 */
package com.jalrorix;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class YYListScrollListener implements OnScrollListener {
  final YYListActivity yyListActivity;

  YYListScrollListener(final YYListActivity yyListActivity) {
    this.yyListActivity = yyListActivity;
  }

  @Override
  public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
  }

  /**
   * getCount counts every row the list shows, footer included, so the check passes when the final
   * row is visible. Each such stop requests page + 1 again, with no guard here.
   */
  @Override
  public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    // Load the next page once scrolling stops on the last item
    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
        view.getLastVisiblePosition() == view.getCount() - 1)
      yyListActivity.loadPage(yyListActivity.page + 1);
  }
}
