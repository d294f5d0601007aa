/*
 * Forwards location fixes to a LocationCallback and, for one-shot requests, stops the client after
 * the first fix it delivers.
 */
package com.jalrorix.common;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

class LocationReceiver implements BDLocationListener {

	private final Context context;
	private final LocationCallback callback;
	private final boolean stopAfterReceive;
	private final LocationClient locationClient;

	LocationReceiver(Context context, LocationCallback callback, boolean stopAfterReceive, LocationClient locationClient) {
		super();
		this.context = context;
		this.callback = callback;
		this.stopAfterReceive = stopAfterReceive;
		this.locationClient = locationClient;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix shows a message and skips the callback, and the client keeps running.
		if (location == null) {
			DialogUtils.showMessage(context, "失败获取GPS");
		}

		if (location != null && this.callback != null) {
			this.callback.onLocationReceived(location);
			// With a null callback this branch is never reached, so the client keeps scanning.
			if (this.stopAfterReceive) {
				this.locationClient.stop();
			}
		}
	}
}
