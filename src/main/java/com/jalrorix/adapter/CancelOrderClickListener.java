/*
 * First step of the cancel flow for one row: a click opens a confirmation dialog, keeps it in
 * adapter.cancelDialog, and hands the row position to its button handler.
 */
package com.jalrorix.adapter;

import android.view.View;

import com.jalrorix.common.DialogUtils;

class CancelOrderClickListener implements View.OnClickListener {
	private final int position;
	final OrderListAdapter adapter;

	CancelOrderClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.cancelDialog = DialogUtils.showConfirmDialog(adapter.mContext, "你确定要取消该预约吗？",
                new ConfirmCancelClickListener(this, position));
	}
}
