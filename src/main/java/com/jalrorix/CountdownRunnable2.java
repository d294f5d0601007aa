/*
 * Drives a one-second countdown on the code button, showing the seconds left and re-posting itself
 * until count reaches zero, then restoring the button and resetting count to 60.
 */
package com.jalrorix;

class CountdownRunnable2 implements Runnable {
	final ResetPwdActivity activity;

	CountdownRunnable2(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.count > 0) {
			this.activity.getCodeButton.setText(this.activity.count + "秒");
			this.activity.count--;
			this.activity.handler.postDelayed(this, 1000L);
		} else {
			this.activity.getCodeButton.setText("获取");
			this.activity.getCodeButton.setEnabled(true);
			this.activity.count = 60;
		}
	}
}
