/*
 * All four methods are empty, so a subclass overrides only the steps it needs, e.g. onSuccess
 * alone.
 */
package com.jalrorix.net.http;

import org.json.JSONObject;

/**
 * Answer of one ApiClient request, called on the main thread: onStart, then onSuccess or
 * onError, then onFinish.
 */
public abstract class ApiCallback {

	public void onStart() {
	}

	public void onSuccess(JSONObject json) {
	}

	public void onError(int status, String msg) {
	}

	public void onFinish() {
	}
}
