/*
 * Handles the register-and-login response for RegActivity. If checkSuccess accepts the response,
 * it removes the code field and adds the phone and encoded password. It stores the encoded JSON
 * under USER_INFO, then shows a dialog whose button closes the activity. onFinish dismisses the
 * progress dialog and re-enables the register button, and errors show the server message.
 */
package com.jalrorix;

import org.json.JSONObject;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DataEncoder;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PasswordEncoder;
import com.jalrorix.common.PrefsStore;
import com.jalrorix.common.ProgressDialogUtils;

/**
 * 注册并登录回调
 * 
 * 
 */
class RegLoginCallback extends ApiCallback {
	final RegActivity activity;
	private final String phone;
	private final String password;

	RegLoginCallback(RegActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onFinish() {
		ProgressDialogUtils.dismiss();
		activity.registerButton.setEnabled(true);
	}

	@Override
	public void onError(int code, String msg) {
		DialogUtils.showMessage(activity.context, msg);
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (ApiClient.checkSuccess(activity.context, result)) {
			// 从响应内容中去掉code字段
			result.remove("code");
			try {
				result.put("phone", phone);
				result.put("password", PasswordEncoder.encode(password));
			} catch (Exception e) {
			}
			// The stored record is whatever the server returned minus code, plus phone and
			// password.
			PrefsStore.putString(activity.context, "com.jalrorix", "USER_INFO",
					DataEncoder.encode(result.toString()));
			DialogUtils
					.showCustomDialog(activity.context, "提示",
							"恭喜您，注册并登陆成功！",
							"点击返回", new ReturnClickListener(this));
		}
	}
}
