/*
 * Handles the reply to an index list page request. A successful reply stores pageCount and
 * curPage, passes the body to parseList and hides the loading view. An error, a failed status or a
 * missing field shows the load error, and onFinish resets loadState to 0.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class IndexLoadCallback extends ApiCallback {
  final IndexActivity indexActivity;

  IndexLoadCallback(final IndexActivity indexActivity) {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onFinish() {
    indexActivity.loadState = 0;
  }

  @Override
  public void onError(final int code, final String message) {
    indexActivity.showLoadError();
  }

  @Override
  public void onSuccess(final JSONObject response) {
    if (ApiClient.isSuccess(response)) {
      try {
        // pageCount is stored as sent, zero included, and it stays updated even if reading curPage
        // then throws.
        indexActivity.pageCount = response.getInt("pageCount");
        indexActivity.curPage = response.getInt("curPage");
        indexActivity.parseList(response);
        indexActivity.hideLoading();
      } catch (final JSONException e) {
        indexActivity.showLoadError();
      }
    } else {
      indexActivity.showLoadError();
    }
  }
}
