/*
 * Starts a new Baidu location client for each request, picks its mode from GPS and network state,
 * and routes fixes to a LocationReceiver that passes them to the caller.
 */
package com.jalrorix.common;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {
	public static void requestLocation(Context context, LocationCallback callback, boolean stopAfterReceive) {
		LocationClient locationClient = new LocationClient(context);
		// The receiver holds the client so it can stop it after the first fix.
		locationClient.registerLocationListener(new LocationReceiver(context, callback, stopAfterReceive,
				locationClient));
		locationClient.setLocOption(buildLocationOption(context));
		locationClient.start();
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	private static LocationClientOption buildLocationOption(Context context) {
		LocationClientOption option = new LocationClientOption();
		// With GPS on, high accuracy is used; otherwise battery saving is used only when a network
		// is connected, and the library's default mode applies if neither is true.
		if (isGpsEnabled(context)) {
			option.setLocationMode(LocationMode.Hight_Accuracy);
		} else {
			if (NetworkManager.getInstance().setContext(context).isConnected()) {
				option.setLocationMode(LocationMode.Battery_Saving);
			}
		}
		
		option.setIsNeedAddress(true);
		if (isGpsEnabled(context)) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll");
		option.setScanSpan(300000);// 5分钟
		// 3*60*60*1000 is 10,800,000 ms, or three hours.
		option.setTimeOut(3 * 60 * 60 * 1000);
		return option;
	}
}
