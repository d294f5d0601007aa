// Stand-in for the Baidu location SDK's BDLocation: one device fix (latitude, longitude, city),
// built by the LocationClient stand-in.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** City from android.location.Geocoder; null when it is unavailable, fails or finds nothing. */
	public String getCity() {
		return city;
	}
}
