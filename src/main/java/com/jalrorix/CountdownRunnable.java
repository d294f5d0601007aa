/*
 * Each run shows activity.count as seconds on the send-code button and reposts itself after 1000
 * ms; at zero it re-enables the button and resets count to 60.
 */
package com.jalrorix;

	/**
	 * 倒记时任务
	 * 
	 * 
	 */
	class CountdownRunnable implements Runnable {
		final RegActivity activity;

		CountdownRunnable(RegActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			if (activity.count > 0) {
				activity.sendCodeButton.setText(String
						.valueOf(activity.count) + "秒");
				activity.count --;
				activity.handler.postDelayed(this, 1000);
			} else {
				activity.sendCodeButton.setText("获取");
				activity.sendCodeButton.setEnabled(true);
				activity.count = 60;
			}
		}
	}
