package com.jalrorix;

import org.json.JSONObject;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.c.LocationCache;

	/**
	 * 获取验证码请求回调
	 * 
	 * 
	 */
	class RegRequestCallback extends ApiCallback {
		final RegActivity activity;

		RegRequestCallback(RegActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			ProgressDialogUtils.dismiss();
		}

		@Override
		public void onError(int code, String msg) {
			activity.sendCodeButton.setEnabled(true);
			DialogUtils.showMessage(activity.context, msg);
		}

		@Override
		public void onSuccess(JSONObject result) {
			// The countdown and message follow only a response that checkSuccess accepts.
			if (ApiClient.checkSuccess(activity.context, result)) {
				activity.startCountdown();
				DialogUtils.showMessage(activity.context, result.optString("msg", ""));
				// The "sessionid" from the response is stored with setSessionId; if it is absent, null
				// is stored.
				LocationCache.getInstance().setSessionId(result.optString("sessionid", null));
			} else {
				activity.sendCodeButton.setEnabled(true);
			}
		}
	}
