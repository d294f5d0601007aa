package com.jalrorix;

import android.os.Message;

class SplashDelayThread extends Thread {

	final StartActivity activity;
	private final long delayMillis;

	SplashDelayThread(StartActivity activity, long delayMillis) {
		this.activity = activity;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1500l - delayMillis);// 延迟显示开始页面
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = activity.splashHandler.obtainMessage();
		activity.splashHandler
				.sendMessage(msg);
	}

}
