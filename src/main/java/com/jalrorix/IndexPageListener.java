/*
 * Reaching the bottom of the index list requests the page after curPage; reaching the top does
 * nothing.
 */
package com.jalrorix;

import com.jalrorix.view.BorderListener;

class IndexPageListener implements BorderListener {
  final IndexActivity indexActivity;

  IndexPageListener(final IndexActivity indexActivity) {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onReachTop() {
  }

  @Override
  public void onReachBottom() {
    indexActivity.loadPage(indexActivity.curPage + 1);
  }
}
