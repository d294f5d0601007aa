// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes icons that only remember their
// resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	/**
	 * Loads no drawable, unlike the SDK, which decodes the resource.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
