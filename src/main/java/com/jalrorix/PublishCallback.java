/*
 * Handles the reply to a PublishActivity submission. onFinish re-enables the submit button and
 * dismisses the progress dialog, and errors show their msg text. A success shows a confirmation
 * dialog whose button finishes the activity through PublishDoneListener.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;

import org.json.JSONObject;

class PublishCallback extends ApiCallback{

	final PublishActivity activity;

	PublishCallback(PublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.submitButton.setEnabled(true);
		ProgressDialogUtils.dismiss();
	}

	@Override
	public void onError(int error, String msg) {
		DialogUtils.showMessage(activity.context, msg);
	}

	@Override
	public void onSuccess(JSONObject json) {
		if(ApiClient.checkSuccess(activity.context, json)){
			DialogUtils. showCustomDialog(activity.context, "提示", "发布成功！客服会在第一时间审核，并联系你，请稍候", "点击返回", new PublishDoneListener(this));
		}
	}
}
