/*
 * Handles the version check made at start-up. On success it caches the server's data lists and
 * index page in preferences and records an update status in LocationCache. Whatever the outcome,
 * onFinish hands control back to waitForSplash.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.c.LocationCache;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends ApiCallback {

	final StartActivity activity;
	private final String currentVersion;

	VersionCheckCallback(StartActivity activity, String currentVersion) {
		this.activity = activity;
		this.currentVersion = currentVersion;
	}

	@Override
	public void onFinish() {
		activity.waitForSplash();
	}

	@Override
	public void onError(int statusCode, String responseText) {
		// 1002 is stored both for HTTP errors and for responses that fail the success check.
		LocationCache.getInstance().setStatusCode(1002);
	}

	@Override
	public void onSuccess(JSONObject jsonResponse) {
		if (ApiClient.isSuccess(jsonResponse)) {
			// "code" is stripped so it is not saved into INDEX_PAGE.
			jsonResponse.remove("code");
			String version = jsonResponse.optString("version", "");
			String dataCode = jsonResponse.optString("dataCode",
					"");
			String apkSize = jsonResponse.optString("apk_size",
					"");
			// The lists are saved only when dataCode is non-empty. If one getJSONArray fails, the
			// later lists are skipped but earlier ones stay saved. The keys are still removed
			// before the rest is stored as INDEX_PAGE.
			if (!dataCode.equals("")) {
				PrefsStore.putString(activity.context, "com.jalrorix",
						"DATA_CODE", dataCode);
				try {
					PrefsStore.putString(activity.context,
							"com.jalrorix",
							"DATA_ALL_CITY",
							jsonResponse
									.getJSONArray("cityList")
									.toString());
					PrefsStore.putString(
							activity.context,
							"com.jalrorix",
							"DATA_ALL_AREA_LIST",
							jsonResponse
									.getJSONArray(
											"areaList")
									.toString());
					PrefsStore.putString(activity.context,
							"com.jalrorix",
							"DATA_MENU_SEC__LSIT",
							jsonResponse
									.getJSONArray(
											"menuList")
									.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonResponse.remove("dataCode");
				jsonResponse.remove("cityList");
				jsonResponse.remove("areaList");
				jsonResponse.remove("menuList");
			}
			PrefsStore.putString(activity.context,
					"com.jalrorix", "INDEX_PAGE",
					jsonResponse.toString());
			// Any case-insensitive mismatch counts, not only a newer version. A missing version is
			// an empty string, so it also mismatches a non-empty current version. Example: server
			// "2.1" against current "2.0" stores 1001 and the message.
			if (!currentVersion.equalsIgnoreCase(version)) {
				LocationCache.getInstance().setStatusCode(1001);
				LocationCache
						.getInstance()
						.setUpdateMessage("检测到新版本V"
										+ version
										+ "，共"
										+ apkSize
										+ "Mb，点击确定进入下载更新，并替换当前V"
										+ currentVersion);
			} else {
				LocationCache.getInstance().setStatusCode(0);
			}
		} else {
			LocationCache.getInstance().setStatusCode(1002);
		}
	}

}
