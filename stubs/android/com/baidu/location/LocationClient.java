// Stand-in for the Baidu location SDK's LocationClient, a device: start() hands the listeners,
// on the main looper, the last known location of android.location.LocationManager (city from
// android.location.Geocoder); without any fix it delivers nothing.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Delivery delivery = new Delivery();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored here, whereas the Baidu SDK's client applies it, for example the scan
	 * span and coordinate type.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	/**
	 * This delivers once per start(), whereas the Baidu client keeps reporting when the scan span
	 * is a second or more.
	 */
	public void start() {
		started = true;
		handler.post(delivery);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(delivery);
	}

	/** Reads the fix when it runs, so a location set after start() but before the looper runs counts. */
	private BDLocation readFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : PROVIDERS) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null) {
				return new BDLocation(last.getLatitude(), last.getLongitude(), cityOf(last));
			}
		}
		return null;
	}

	private String cityOf(Location location) {
		try {
			if (!Geocoder.isPresent()) {
				return null;
			}
			List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0).getLocality();
		} catch (Exception e) {
			return null;
		}
	}

	private class Delivery implements Runnable {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = readFix();
			if (location == null) {
				return;
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	}
}
