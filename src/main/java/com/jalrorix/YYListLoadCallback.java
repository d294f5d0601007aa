/*
 * Handles the reply to a YYListActivity page request. A successful reply sets maxPage and page,
 * parses the rows into orderList and hides the footer. An error, a failed status, a missing field
 * or an empty list shows the load failure. requesting becomes 2 on error and 0 on any reply, and
 * onFinish clears firstLoad.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class YYListLoadCallback extends ApiCallback {
  final YYListActivity yyListActivity;

  YYListLoadCallback(final YYListActivity yyListActivity) {
    this.yyListActivity = yyListActivity;
  }

  @Override
  public void onFinish() {
    yyListActivity.firstLoad = false;
  }

  @Override
  public void onError(final int code, final String message) {
    yyListActivity.requesting = 2;
    yyListActivity.showLoadFailed();
  }

  @Override
  public void onSuccess(final JSONObject response) {
    yyListActivity.requesting = 0;
    if (ApiClient.isSuccess(response)) {
      try {
        yyListActivity.maxPage = response.getInt("pageCount");
        // A pageCount of 0 is stored as 1, so an empty result still counts as one page.
        if (yyListActivity.maxPage == 0) {
          yyListActivity.maxPage = 1;
        }
        yyListActivity.page = response.getInt("curPage");
        yyListActivity.parseOrderList(response);
        if (yyListActivity.orderList.size() == 0) {
          yyListActivity.showLoadFailed();
        } else {
          yyListActivity.hideFooter();
        }
      } catch (final JSONException e) {
        yyListActivity.showLoadFailed();
      }
    } else {
      yyListActivity.showLoadFailed();
    }
  }
}
