/*
 * Handles the reply to a train list page request. A successful reply sets maxPage and page, parses
 * the rows into trainList and hides the footer. An error, a failed status, a missing field or an
 * empty list shows the load failure. requesting becomes 2 on error and 0 on any reply, and
 * onFinish clears firstLoad.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class TrainListLoadCallback extends ApiCallback {
  final TrainListActivity trainListActivity;

  TrainListLoadCallback(final TrainListActivity trainListActivity) {
    this.trainListActivity = trainListActivity;
  }

  @Override
  public void onFinish() {
    trainListActivity.firstLoad = false;
  }

  @Override
  public void onError(final int code, final String message) {
    trainListActivity.requesting = 2;
    trainListActivity.showLoadFailed();
  }

  @Override
  public void onSuccess(final JSONObject response) {
    trainListActivity.requesting = 0;
    if (ApiClient.isSuccess(response)) {
      try {
        trainListActivity.maxPage = response.getInt("pageCount");
        // A pageCount of 0 is stored as 1, so an empty result still counts as one page.
        if (trainListActivity.maxPage == 0) {
          trainListActivity.maxPage = 1;
        }
        trainListActivity.page = response.getInt("curPage");
        trainListActivity.parseTrainList(response);
        if (trainListActivity.trainList.size() == 0) {
          trainListActivity.showLoadFailed();
        } else {
          trainListActivity.hideFooter();
        }
      } catch (final JSONException e) {
        trainListActivity.showLoadFailed();
      }
    } else {
      trainListActivity.showLoadFailed();
    }
  }
}
