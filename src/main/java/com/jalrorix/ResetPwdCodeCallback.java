/*
 * Handles the reply to the reset-password code request. On confirmed success it starts the resend
 * countdown, shows the server message, and caches the returned session id for later requests. On
 * any failure it re-enables the code button. A missing sessionid stores null.
 */
package com.jalrorix;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.c.LocationCache;
import com.jalrorix.net.http.ApiCallback;

import org.json.JSONObject;

class ResetPwdCodeCallback extends ApiCallback {
	final ResetPwdActivity activity;

	ResetPwdCodeCallback(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		ProgressDialogUtils.dismiss();
	}

	@Override
	public void onError(int status, String msg) {
		this.activity.getCodeButton.setEnabled(true);
		DialogUtils.showMessage(this.activity.context, msg);
	}

	@Override
	public void onSuccess(JSONObject json) {
		if (ApiClient.checkSuccess(this.activity.context, json)) {
			this.activity.startCountdown();
			DialogUtils.showMessage(this.activity.context,
					json.optString("msg", ""));
			LocationCache.getInstance().setSessionId(
					json.optString("sessionid", null));
		} else {
			this.activity.getCodeButton.setEnabled(true);
		}
	}
}
