/*
 * Receives each location fix the location client delivers.
 */
package com.jalrorix.common;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	void onLocationReceived(BDLocation bdLocation);
}
