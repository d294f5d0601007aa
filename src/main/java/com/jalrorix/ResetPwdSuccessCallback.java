package com.jalrorix;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.net.http.ApiCallback;

import org.json.JSONObject;

/**
 * Handles the reset-password reply. On success it offers a dialog whose button finishes the
 * activity.
 */
class ResetPwdSuccessCallback extends ApiCallback {
	final ResetPwdActivity activity;

	ResetPwdSuccessCallback(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// The reset button is re-enabled whatever the outcome, since onFinish runs for success and
		// error alike.
		ProgressDialogUtils.dismiss();
		this.activity.resetButton.setEnabled(true);
	}

	@Override
	public void onError(int status, String msg) {
		DialogUtils.showMessage(this.activity.context, msg);
	}

	@Override
	public void onSuccess(JSONObject json) {
		if (ApiClient.checkSuccess(this.activity.context, json))
			DialogUtils.showCustomDialog(this.activity.context, "提示",
					"恭喜您，密码重置成功！", "现在去登陆", new FinishOnClickListener(this));
	}
}
