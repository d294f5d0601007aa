/*
 * Closes the reset-password activity that is reached through the owning success callback.
 */
package com.jalrorix;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final ResetPwdSuccessCallback owner;

	FinishOnClickListener(ResetPwdSuccessCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.activity.finish();
	}
}
