/*
 * Handles the server reply to a cancel request from OrderListAdapter.cancelOrder. The progress
 * dialog is always dismissed, and an error shows the raw response text. On success it opens a
 * notice dialog, and that dialog's button updates the order.
 */
package com.jalrorix.adapter;

import org.json.JSONObject;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.c.Appointment;
import com.jalrorix.net.http.ApiCallback;

class CancelOrderCallback extends ApiCallback {

	final OrderListAdapter adapter;
	private final Appointment order;

	CancelOrderCallback(OrderListAdapter adapter, Appointment order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onFinish() {
		ProgressDialogUtils.dismiss();
	}

	@Override
	public void onError(int code, String rawData) {
		DialogUtils.showMessage(adapter.mContext, rawData);
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (!ApiClient.checkSuccess(adapter.mContext, response))
			return;

		// The dialog is stored in the adapter's shared cancelDialog field, so
		// CancelSuccessClickListener can close it later.
		adapter.cancelDialog = DialogUtils.showCustomDialog(
				adapter.mContext, "提示", "取消预约成功！", "确定",
				new CancelSuccessClickListener(this, order));
	}
}
