/*
 * Routes the train-info response to TrainInfoActivity. A successful body is parsed and then shown,
 * while an HTTP error or a failure code shows the load error.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;

import org.json.JSONObject;

class TrainInfoCallback extends ApiCallback {

	final TrainInfoActivity activity;

	TrainInfoCallback(TrainInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() { }

	@Override
	public void onError(int statusCode, String responseText) {
		activity.showLoadError();
	}

	@Override
	public void onSuccess(JSONObject jsonResponse) {
		if (ApiClient.isSuccess(jsonResponse)) {
			// Parsing must finish before showContent displays the result.
			activity.parseTrainInfo(jsonResponse);
			activity.showContent();
		} else {
			activity.showLoadError();
		}
	}

}
