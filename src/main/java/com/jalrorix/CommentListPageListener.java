/*
 * Reaching the bottom of the comment list requests the page after the current one, with no maxPage
 * check here; reaching the top does nothing.
 */
package com.jalrorix;

import com.jalrorix.view.BorderListener;

class CommentListPageListener implements BorderListener {
  final CommentListActivity commentListActivity;

  CommentListPageListener(final CommentListActivity commentListActivity) {
    this.commentListActivity = commentListActivity;
  }

  @Override
  public void onReachTop() {
  }

  @Override
  public void onReachBottom() {
    commentListActivity.loadPage(commentListActivity.page + 1);
  }
}
