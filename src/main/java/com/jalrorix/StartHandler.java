/*
 * Any message, whatever its content, moves the start activity on to its next screen.
 */
package com.jalrorix;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {

	final StartActivity activity;

	StartHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.enterNextScreen();
	}

}
