/*
 * Waits out the rest of a 1500 ms splash, then posts an empty message to splashHandler.
 */
package com.jalrorix;

import android.os.Message;

class SplashDelayThread extends Thread {

	final StartActivity activity;
	private final long elapsedMillis;

	SplashDelayThread(StartActivity activity, long elapsedMillis) {
		this.activity = activity;
		this.elapsedMillis = elapsedMillis;
	}

	@Override
	public void run() {
		try {
			// Example: an elapsedMillis of 400 gives a 1100 ms sleep.
			Thread.sleep(1500l - elapsedMillis);// 延迟显示开始页面
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = activity.splashHandler.obtainMessage();
		activity.splashHandler
				.sendMessage(msg);
	}

}
