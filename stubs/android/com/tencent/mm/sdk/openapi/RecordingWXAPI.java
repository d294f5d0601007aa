// Stand-in for the WeChat SDK's IWXAPI implementation, a sharing service that sends nothing:
// records the registered app id and every request so tests can read them back.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.List;

public class RecordingWXAPI implements IWXAPI {
	private final List<SendMessageToWX.Req> requests = new ArrayList<SendMessageToWX.Req>();
	private String appId;

	RecordingWXAPI() {
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	/**
	 * Always true, as is registerApp; the SDK hands the request to WeChat and can return false.
	 */
	@Override
	public boolean sendReq(SendMessageToWX.Req req) {
		requests.add(req);
		return true;
	}

	/** App id given to registerApp; null before. */
	public String getAppId() {
		return appId;
	}

	public List<SendMessageToWX.Req> getRequests() {
		return requests;
	}

	/** Last request sent; null before any. */
	public SendMessageToWX.Req getLastRequest() {
		return requests.isEmpty() ? null : requests.get(requests.size() - 1);
	}
}
