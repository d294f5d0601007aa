/*
 * Loop for CustomClipLoading's worker thread: every 20 ms it signals the handler and advances
 * mProgress by 80.
 */
package com.jalrorix.view;

class ProgressRunnable implements Runnable {
	final CustomClipLoading owner;

	ProgressRunnable(CustomClipLoading owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// a thread that stop() let go ends even when start() has set running again
		while (owner.running && owner.loadingThread == Thread.currentThread()) {
			// The message is sent before mProgress changes, so the handler applies whichever value
			// it reads when it runs.
			owner.handler.sendEmptyMessage(0x123);
			// Wraps only after passing 10000. From 9920 the next steps give 10000, then 10080,
			// then a reset to 0 and 80, so one cycle takes about 126 ticks, roughly 2.5 s.
			if (owner.mProgress > 10000) {
				owner.mProgress = 0;
			}
			owner.mProgress += 80;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
