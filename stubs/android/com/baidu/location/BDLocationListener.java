// Stand-in for the Baidu location SDK's listener interface: receives the fixes of the
// LocationClient stand-in on the main looper.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
