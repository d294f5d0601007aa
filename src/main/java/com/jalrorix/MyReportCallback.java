/*
 * Handles the reply to a MyReportActivity submission. onFinish re-enables the submit button and
 * dismisses the progress dialog, and errors show their msg text. A success shows a dialog whose
 * button finishes the activity through ReportDoneListener.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;

import org.json.JSONObject;

class MyReportCallback extends ApiCallback{

	final MyReportActivity activity;

	MyReportCallback(MyReportActivity activity){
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
			DialogUtils.showCustomDialog(activity.context, "提示", "提交反馈成功！感谢您宝贵的意见，我们会尽快处理", "点击返回", new ReportDoneListener(this));
		}
	}

}
