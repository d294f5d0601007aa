/*
 * Sets up shared services when the process starts: the image loader, a location request reported
 * to LocationReceiverListener, the Baidu map SDK, and a registered WeChat API. The loader and
 * WeChat API sit in static fields whose getters return null before onCreate runs.
 */
package com.jalrorix;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.jalrorix.common.ImageLoaderUtils;
import com.jalrorix.common.LocationHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class JalrorixApplication extends Application {

	private static ImageLoader imageLoader;
	private static IWXAPI wxApi;

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static IWXAPI getWxApi() {
		return wxApi;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		imageLoader = ImageLoaderUtils.initImageLoader(this);

		LocationHelper.requestLocation(this, new LocationReceiverListener(this),
				false);

		SDKInitializer.initialize(this);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
