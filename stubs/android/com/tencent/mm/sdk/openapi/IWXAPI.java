// Stand-in for the WeChat SDK's IWXAPI: the sharing service; see RecordingWXAPI for what it does.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
