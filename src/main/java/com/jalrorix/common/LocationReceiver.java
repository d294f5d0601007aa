package com.jalrorix.common;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

class LocationReceiver implements BDLocationListener {

	private final Context context;
	private final LocationCallback callback;
	private final boolean stoAfterReceive;
	private final LocationClient locationClient;

	LocationReceiver(Context context, LocationCallback callback, boolean stoAfterReceive, LocationClient locationClient) {
		super();
		this.context = context;
		this.callback = callback;
		this.stoAfterReceive = stoAfterReceive;
		this.locationClient = locationClient;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			DialogUtils.showMessage(context, "失败获取GPS");
		}

		if (location != null && this.callback != null) {
			this.callback.onLocationReceived(location);
			if (this.stoAfterReceive) {
				this.locationClient.stop();
			}
		}
	}
}
