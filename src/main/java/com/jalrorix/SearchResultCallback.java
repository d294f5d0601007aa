/*
 * Takes the answer to a result-page request and writes pageCount, currentPage, the new rows and
 * requestState into SearchResultActivity. It then picks either the loaded display or the error
 * display. A pageCount of 0 becomes 1, so page 1 can still be loaded.
 */
package com.jalrorix;

import com.jalrorix.common.ApiClient;
import com.jalrorix.net.http.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultCallback extends
		ApiCallback {
	final SearchResultActivity activity;

	SearchResultCallback(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.firstLoad = false;
	}

	@Override
	public void onError(int StatusCode, String error_msg) {
		activity.requestState = 2;
		activity.showLoadError();
	}

	@Override
	public void onSuccess(JSONObject result) {
		// requestState is cleared first, so later loads are allowed even when the answer is
		// rejected or can't be parsed.
		activity.requestState = 0;
		if (!ApiClient.isSuccess(result)) {
			activity.showLoadError();
			return;
		}

		try {
			activity.pageCount = result.getInt("pageCount");
			if (activity.pageCount == 0) {
				activity.pageCount = 1;
			}

			activity.currentPage = result.getInt("curPage");

			activity.parseTrainList(result);

			// An answer that leaves the list empty is shown through the error path.
			if (activity.trainList.size() == 0) {
				activity.showLoadError();
			} else
				activity.showLoadedState();
		} catch (JSONException e) {
			activity.showLoadError();
		}
	}
}
