// Stand-in for the Baidu map SDK's initializer: the renderer stand-in needs no setup, so this does
// nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
