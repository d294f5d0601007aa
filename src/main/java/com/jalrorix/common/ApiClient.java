/*
 * Sends form-encoded POST requests and hands the JSON answer to an ApiCallback. post calls onStart
 * on the main thread, runs the HTTP exchange on a shared cached thread pool, then posts onSuccess
 * or onError, followed by onFinish, back to the main looper. A static generation counter is read
 * when a request begins and checked before each queued callback, so cancelAll makes every earlier
 * request's answer vanish silently. isSuccess and checkSuccess then judge the server's own code
 * field inside a 200 answer.
 */
package com.jalrorix.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalrorix.net.http.ApiCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form-encoded POSTs to the API address. The request runs on a background thread; the callback
 * is called on the main thread.
 */
public class ApiClient {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	// cancelAll moves the generation on; answers of an older generation are dropped
	private static final AtomicInteger generation = new AtomicInteger();

	public static void post(Context context, final String path, final Map params,
			final ApiCallback callback) {
		// Read once per request: after any later cancelAll this value is stale, and both a queued
		// onStart and the final answer are skipped.
		final int gen = generation.get();
		final Handler handler = new Handler(Looper.getMainLooper());
		// On the main thread onStart runs before post returns and without any generation check;
		// from another thread it is queued and checked like the answer.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.onStart();
		} else {
			handler.post(new Runnable() {
				public void run() {
					if (gen == generation.get())
						callback.onStart();
				}
			});
		}
		executor.execute(new Runnable() {
			public void run() {
				JSONObject json = null;
				// Stays -1 unless the server answered with a code other than 200, so onError gets
				// -1 for connection, I/O and parse failures.
				int status = -1;
				String msg = "网络连接失败，请稍后重试";
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							AppUtils.getApiUrl() + path).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(encode(params).getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					// Only 200 counts as an answer; any other code, e.g. 500, becomes onError(500,
					// ...) and the body is never read.
					if (code == 200) {
						json = new JSONObject(read(conn.getInputStream()));
					} else {
						status = code;
						msg = "服务器繁忙，请稍后重试";
					}
					conn.disconnect();
				} catch (JSONException e) {
					msg = "数据解析失败，请稍后重试";
				} catch (Exception e) {
					msg = "网络连接失败，请稍后重试";
				}
				final JSONObject result = json;
				final int errStatus = status;
				final String errMsg = msg;
				handler.post(new Runnable() {
					public void run() {
						if (gen != generation.get())
							return;
						// A non-null result exists only after a 200 with valid JSON; onFinish
						// follows either branch.
						if (result != null)
							callback.onSuccess(result);
						else
							callback.onError(errStatus, errMsg);
						callback.onFinish();
					}
				});
			}
		});
	}

	public static boolean isSuccess(JSONObject json) {
		// Separate from the HTTP status: a parsed answer succeeds only when its code field is 1,
		// and a missing code reads as 0.
		return json.optInt("code", 0) == 1;
	}

	public static boolean checkSuccess(Context context, JSONObject json) {
		if (isSuccess(json))
			return true;
		DialogUtils.showMessage(context, json.optString("msg", ""));
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkManager.getInstance().setContext(context).isAvailable();
	}

	public static void cancelAll() {
		generation.incrementAndGet();
	}

	/**
	 * Joins entries as key=value with '&' in the map's iteration order, both parts URL-encoded as
	 * UTF-8; a null value gives an empty value, e.g. {a=1, b=null} becomes a=1&b=.
	 */
	private static String encode(Map params) throws Exception {
		StringBuilder sb = new StringBuilder();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (sb.length() > 0)
				sb.append('&');
			Object value = entry.getValue();
			sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
			sb.append('=');
			sb.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
