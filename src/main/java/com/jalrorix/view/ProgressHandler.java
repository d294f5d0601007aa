/*
 * For every message, whatever its code, sets the owner's ClipDrawable level to the owner's current
 * mProgress, on the thread the handler belongs to.
 */
package com.jalrorix.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final CustomClipLoading owner;

	ProgressHandler(CustomClipLoading owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.clipDrawable.setLevel(owner.mProgress);
	}
}
