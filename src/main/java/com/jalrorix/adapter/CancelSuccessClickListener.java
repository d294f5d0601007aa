/*
 * Closes the success dialog and sets the order's status to 3. It then asks the adapter to redraw,
 * so getView shows status text instead of the cancel button.
 */
package com.jalrorix.adapter;

import android.view.View;

import com.jalrorix.c.Appointment;

class CancelSuccessClickListener implements View.OnClickListener {

	final CancelOrderCallback parent;
	private final Appointment order;

	CancelSuccessClickListener(CancelOrderCallback parent,
			Appointment order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.cancelDialog.cancel();
		order.setStatus(3);
		parent.adapter.notifyDataSetChanged();
	}
}
