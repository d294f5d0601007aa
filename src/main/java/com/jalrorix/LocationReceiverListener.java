/*
 * Copies each non-null location fix into the shared LocationCache: latitude, longitude, and the
 * city name, which is stored through setAddress. A null fix leaves the cached values as they were.
 */
package com.jalrorix;

import com.baidu.location.BDLocation;

import com.jalrorix.common.LocationCallback;
import com.jalrorix.c.LocationCache;

class LocationReceiverListener implements LocationCallback {
  final JalrorixApplication jalrorixApplication;

  LocationReceiverListener(final JalrorixApplication jalrorixApplication) {
    this.jalrorixApplication = jalrorixApplication;
  }

  @Override
  public void onLocationReceived(final BDLocation location) {
    if (location != null) {
      LocationCache.getInstance().setLatitude(location.getLatitude());
      LocationCache.getInstance().setLongitude(location.getLongitude());
      LocationCache.getInstance().setAddress(location.getCity());
    }
  }
}
