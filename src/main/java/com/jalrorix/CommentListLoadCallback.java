/*
 * Handles the reply to a comment-list page request and writes paging and count fields straight
 * into CommentListActivity. A successful reply sets maxPage, the total count and its label, and
 * the current page, then passes the body to parseList. An error, a failed status, a missing field
 * or an empty list each end in showLoadError. requesting becomes 2 on error and 0 on any reply.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListLoadCallback extends ApiCallback {
  final CommentListActivity commentListActivity;

  CommentListLoadCallback(final CommentListActivity commentListActivity) {
    this.commentListActivity = commentListActivity;
  }

  @Override
  public void onFinish() {
    commentListActivity.firstLoad = false;
  }

  @Override
  public void onError(final int code, final String message) {
    commentListActivity.requesting = 2;
    commentListActivity.showLoadError();
  }

  @Override
  public void onSuccess(final JSONObject response) {
    commentListActivity.requesting = 0;
    if (ApiClient.isSuccess(response)) {
      try {
        commentListActivity.maxPage = response.getInt("pageCount");
        commentListActivity.commentCount = response.getLong("total");
        commentListActivity.commentCountText.setText("共" + commentListActivity.commentCount + "条评论");
        // A pageCount of 0 is stored as 1, so an empty result still counts as one page; the count
        // label has already been set at this point.
        if (commentListActivity.maxPage == 0) {
          commentListActivity.maxPage = 1;
        }
        commentListActivity.page = response.getInt("curPage");
        commentListActivity.parseList(response);
        if (commentListActivity.reviews.size() == 0) {
          commentListActivity.showLoadError();
        } else {
          commentListActivity.finishLoadMore();
        }
      } catch (final JSONException e) {
        commentListActivity.showLoadError();
      }
    } else {
      commentListActivity.showLoadError();
    }
  }
}
