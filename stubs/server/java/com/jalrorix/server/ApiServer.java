// Stand-in for the app's API server: a JDK HttpServer on 127.0.0.1 that answers the client_*.html
// calls from an in-memory copy of server/seed.json and serves the placeholder logos, photos and APK.
package com.jalrorix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiServer implements HttpHandler {
	private final HttpServer http;
	private final SmsGateway sms = new SmsGateway();
	private final Endpoints endpoints;

	private ApiServer(int port) throws Exception {
		endpoints = new Endpoints(new JSONObject(new String(resource("seed.json"), "UTF-8")), sms);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.start();
	}

	/** Starts a server with a fresh copy of the seed; port 0 takes a free port. */
	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("API server stand-in did not start on port " + port, e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last verification code the SMS gateway stand-in sent to this phone, or null. */
	public String getLastCode(String phone) {
		return sms.lastCode(phone);
	}

	/** The live data: the seed plus everything the app has sent since. */
	public JSONObject getData() {
		return endpoints.data;
	}

	public static void main(String[] args) {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 7070);
		System.out.println("API server stand-in on http://127.0.0.1:" + server.getPort() + "/");
	}

	static byte[] resource(String name) throws IOException {
		InputStream in = ApiServer.class.getResourceAsStream("/server/" + name);
		return in == null ? null : readAll(in);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Map<String, String> parseForm(String form, Map<String, String> into) throws IOException {
		if (form != null && form.length() > 0)
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return into;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			String session = null;
			int semi = path.indexOf(";jsessionid=");
			if (semi >= 0) {
				session = path.substring(semi + ";jsessionid=".length());
				path = path.substring(0, semi);
			}
			if (path.endsWith(".html")) {
				Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
				parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), params);
				JSONObject answer;
				synchronized (endpoints) {
					answer = endpoints.call(path.substring(0, path.length() - 5), params, session);
				}
				if (answer == null)
					send(ex, 404, "application/json;charset=UTF-8", "{\"code\":0,\"msg\":\"接口不存在\"}".getBytes("UTF-8"));
				else
					send(ex, 200, "application/json;charset=UTF-8", answer.toString().getBytes("UTF-8"));
			} else {
				String name = path.startsWith("files/") ? path.substring(6) : path;
				byte[] file = name.length() == 0 || name.indexOf('/') >= 0 ? null : resource("files/" + name);
				if (file == null)
					send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes("UTF-8"));
				else
					send(ex, 200, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json;charset=UTF-8", "{\"code\":0,\"msg\":\"服务器内部错误\"}".getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
