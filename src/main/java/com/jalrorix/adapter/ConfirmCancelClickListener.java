/*
 * Serves both buttons of the confirmation dialog. The dialog is always closed, and only the button
 * with id tv_dialog_close goes on to cancel the order at the stored position.
 */
package com.jalrorix.adapter;

import android.view.View;

import com.jalrorix.R;
import com.jalrorix.c.Appointment;

class ConfirmCancelClickListener implements View.OnClickListener {

	final CancelOrderClickListener parent;
	private final int position;

	ConfirmCancelClickListener(CancelOrderClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.cancelDialog.cancel();
		if (v.getId() == R.id.tv_dialog_close) {
			// The position was captured when the row was bound, so it indexes orders as the list
			// stood at that time.
			Appointment order = (Appointment) parent.adapter.orders.get(position);
			parent.adapter.cancelOrder(order);
		}
	}
}
