package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of comments, updating the total, the paging fields and the list.
 */
class CommentListLoadCallback extends ApiCallback {
  final CommentListActivity commentListActivity;

  CommentListLoadCallback(final CommentListActivity commentListActivity) {
    this.commentListActivity = commentListActivity;
  }

  @Override
  public void onFinish() {
    commentListActivity.loadSucceeded = false;
  }

  @Override
  public void onError(final int code, final String message) {
    commentListActivity.loadState = 2;
    commentListActivity.showLoadFailed();
  }

  @Override
  public void onSuccess(final JSONObject response) {
    commentListActivity.loadState = 0;
    if (ApiClient.isSuccess(response)) {
      try {
        commentListActivity.pageCount = response.getInt("pageCount");
        // The total is read as a long and shown before the page count is adjusted. The label is
        // therefore updated even if later parsing fails.
        commentListActivity.total = response.getLong("total");
        commentListActivity.totalText.setText("共" + commentListActivity.total + "条评论");
        // A page count of zero is stored as 1, so an empty result still counts as one page.
        if (commentListActivity.pageCount == 0) {
          commentListActivity.pageCount = 1;
        }
        commentListActivity.curPage = response.getInt("curPage");
        commentListActivity.parseCommentList(response);
        // An empty comments list after parsing shows the failed-load view.
        if (commentListActivity.comments.size() == 0) {
          commentListActivity.showLoadFailed();
        } else {
          commentListActivity.hideFooter();
        }
      } catch (final JSONException e) {
        commentListActivity.showLoadFailed();
      }
    } else {
      commentListActivity.showLoadFailed();
    }
  }
}
