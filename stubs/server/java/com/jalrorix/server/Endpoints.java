// Stand-in for the API's service layer: computes every client_*.html answer from the seed data and
// what the app has sent since, all kept in one JSONObject.
package com.jalrorix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Endpoints {
	private static final List<String> SIGNED_IN = Arrays.asList("client_yy", "client_yyList", "client_orderCancel",
			"client_comment", "client_publish", "client_publishList", "client_userReport");

	final JSONObject data;
	private final SmsGateway sms;
	/** Session id -> {purpose "reg"/"psw", phone, code} of the last code sent in that session. */
	private final Map<String, String[]> codes = new HashMap<String, String[]>();
	private Map<String, String> p;

	Endpoints(JSONObject data, SmsGateway sms) throws JSONException {
		this.data = data;
		this.sms = sms;
		// Course ids are "<institution id>-<n>".
		for (JSONObject i : all("institutions")) {
			JSONArray courses = i.optJSONArray("courses");
			for (int k = 0; courses != null && k < courses.length(); k++)
				courses.getJSONObject(k).put("id", i.getString("id") + "-" + (k + 1));
		}
	}

	/** Answers one call; null for an unknown endpoint. */
	JSONObject call(String name, Map<String, String> params, String session) throws Exception {
		this.p = params;
		JSONObject user = null;
		String uid = has("uid") ? p.get("uid") : p.get("id");
		if (has("password") && uid != null) {
			user = find("users", uid);
			if (user == null || !user.getString("password").equals(p.get("password")))
				return fail("登录信息已失效，请重新登录");
		}
		if (user == null && SIGNED_IN.contains(name))
			return fail("请先登录");
		switch (name) {
		case "client_index": return index();
		case "client_trainlist": return page(rows(filter(city())));
		case "client_traininfo": return trainInfo();
		case "client_commentList": return commentList();
		case "client_login": return login();
		case "client_getRegYzm": return sendCode("reg", session);
		case "client_getPswYzm": return sendCode("psw", session);
		case "client_reg": return register(session);
		case "client_pswRest": return resetPassword(session);
		case "client_yy": return book(user);
		case "client_yyList": return bookingList(user);
		case "client_orderCancel": return cancelBooking(user);
		case "client_comment": return comment(user);
		case "client_publish": return publish(user);
		case "client_publishList": return publicationList(user);
		case "client_userReport": return report(user);
		default: return null;
		}
	}

	private JSONObject index() throws Exception {
		String city = city();
		JSONObject r = page(rows(filter(city))).put("version", data.getString("version"))
				.put("apk_size", String.format(Locale.US, "%.2f", Math.max(0.01, ApiServer.resource("files/jalrorix.apk").length / 1048576.0)))
				.put("hottype", hot(city));
		if (!data.getString("dataCode").equals(p.get("dataCode"))) {
			JSONArray cities = new JSONArray(), areas = new JSONArray(), menu = new JSONArray();
			for (JSONObject c : all("cities")) {
				cities.put(c.getString("name"));
				areas.put(c.getJSONArray("areas"));
			}
			for (JSONObject c : all("categories"))
				menu.put(c.getJSONArray("subs"));
			r.put("dataCode", data.getString("dataCode")).put("cityList", cities).put("areaList", areas).put("menuList", menu);
		}
		return r;
	}

	/** Four sub-categories of different categories with most institutions in the city (ties: most bookings). */
	private JSONArray hot(String city) throws JSONException {
		Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
		Map<String, JSONObject> top = new HashMap<String, JSONObject>();
		for (JSONObject i : all("institutions")) {
			if (!i.getString("city").equals(city))
				continue;
			JSONArray t2 = i.getJSONArray("t2");
			for (int k = 0; k < t2.length(); k++) {
				String key = i.getInt("t1") + "_" + t2.getInt(k);
				int[] c = counts.get(key);
				if (c == null)
					counts.put(key, c = new int[2]);
				c[0]++;
				c[1] += bookingCount(i);
				if (!top.containsKey(key) || bookingCount(top.get(key)) < bookingCount(i))
					top.put(key, i);
			}
		}
		List<String> keys = new ArrayList<String>(counts.keySet());
		keys.sort((a, b) -> counts.get(a)[0] != counts.get(b)[0] ? counts.get(b)[0] - counts.get(a)[0] : counts.get(b)[1] - counts.get(a)[1]);
		JSONArray hot = new JSONArray();
		List<String> used = new ArrayList<String>();
		for (String key : keys) {
			String[] t = key.split("_");
			if (hot.length() == 4 || used.contains(t[0]))
				continue;
			used.add(t[0]);
			hot.put(new JSONObject().put("t1", t[0]).put("t2", t[1]).put("remark", "共有" + counts.get(key)[1] + "人报名")
					.put("img", "files/" + top.get(key).getString("logo")));
		}
		return hot;
	}

	/** The city's institutions after the t1, t2, keyword and area filters, in the asked sort order. */
	private List<JSONObject> filter(String city) throws JSONException {
		JSONArray areas = findBy("cities", "name", city).getJSONArray("areas");
		int area = num("area", 0);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject i : all("institutions")) {
			String text = i.getString("name") + i.getString("area") + i.getString("street") + train(i)
					+ all("categories").get(i.getInt("t1")).getString("name");
			if (i.getString("city").equals(city) && (!has("t1") || i.getInt("t1") == num("t1", -1))
					&& (!has("t2") || hasSub(i, num("t2", -1)))
					&& (!has("keyword") || text.contains(p.get("keyword").trim()))
					&& (area < 1 || area > areas.length() || i.getString("area").equals(areas.getString(area - 1))))
				list.add(i);
		}
		int sort = num("sort", 0);
		final double[] here = lngLat(p.get("position"));
		if (sort == 1 && here != null)
			list.sort(Comparator.comparingDouble(i -> distance(here, lngLat(i.optString("point")))));
		else if (sort == 2)
			list.sort(Comparator.comparingInt(i -> -bookingCount(i)));
		else if (sort == 3)
			list.sort(Comparator.comparingDouble(i -> -stars(i.optString("id"))[0]));
		else if (sort == 4)
			list.sort(Comparator.comparingInt(i -> -i.optInt("follows")));
		return list;
	}

	private JSONObject trainInfo() throws JSONException {
		JSONObject i = find("institutions", p.get("id"));
		if (i == null)
			return fail("该机构不存在");
		double[] s = stars(i.getString("id"));
		JSONObject r = row(i).put("addr", i.getString("city") + "市" + i.getString("area") + i.getString("street"))
				.put("starMS", s[1]).put("starTD", s[2]).put("starSD", s[3]);
		JSONArray courses = new JSONArray(), teachers = new JSONArray(), students = new JSONArray(), photos = new JSONArray();
		int min = Integer.MAX_VALUE, max = 0;
		for (JSONObject c : all(i, "courses")) {
			int price = c.getInt("price"), booked = 0;
			for (JSONObject b : all("bookings"))
				booked += b.optString("cid").equals(c.getString("id")) && b.getInt("status") != 3 ? 1 : 0;
			courses.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("subtitle", c.getString("time"))
					.put("desc", c.getString("des")).put("price", price > 0 ? price + "元" : "面议").put("info", "已预约" + booked + "人"));
			if (price > 0) {
				min = Math.min(min, price);
				max = Math.max(max, price);
			}
		}
		r.put("des", max == 0 ? "面议" : min == max ? min + "元" : min + "-" + max + "元");
		for (JSONObject t : all(i, "teachers"))
			teachers.put(person(t, "teacher.png"));
		for (JSONObject t : all(i, "students"))
			students.put(person(t, "student.png"));
		JSONArray files = i.optJSONArray("photos");
		for (int k = 0; files != null && k < files.length(); k++)
			photos.put("files/" + files.getString(k));
		List<JSONObject> comments = comments(i);
		r.put("courses", courses).put("teachers", teachers).put("students", students).put("photos", photos)
				.put("comments", new JSONArray(comments.subList(0, Math.min(3, comments.size())))).put("commentCount", comments.size()).put("code", 1);
		return r;
	}

	private JSONObject person(JSONObject t, String img) throws JSONException {
		return new JSONObject().put("name", t.getString("name")).put("subtitle", t.getString("title"))
				.put("desc", t.getString("des")).put("remark", t.optString("remark", "")).put("img", "files/" + img);
	}

	private JSONObject commentList() throws JSONException {
		JSONObject i = find("institutions", p.get("tid"));
		if (i == null)
			return fail("该机构不存在");
		List<JSONObject> comments = comments(i);
		return page(comments).put("total", comments.size());
	}

	/** The institution's comments in the client_commentList.html shape, newest first. */
	private List<JSONObject> comments(JSONObject i) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : all("comments"))
			if (c.getString("tid").equals(i.getString("id")))
				list.add(0, new JSONObject().put("cname", courseName(i, c.optString("cid"))).put("uname", c.getString("uname"))
						.put("content", c.getString("content")).put("createTime", c.getString("createTime"))
						.put("starMS", c.getDouble("starMS")).put("starTD", c.getDouble("starTD")).put("starSD", c.getDouble("starSD")));
		return list;
	}

	private JSONObject login() throws JSONException {
		JSONObject u = findBy("users", "phone", p.get("phone"));
		if (u == null || !u.getString("password").equals(p.get("password")))
			return fail("手机号或密码错误");
		return account(u);
	}

	private JSONObject account(JSONObject u) throws JSONException {
		return ok().put("id", u.getString("id")).put("name", u.getString("name")).put("phone", u.getString("phone")).put("city", u.optString("city"));
	}

	private JSONObject sendCode(String purpose, String session) throws JSONException {
		if (!has("phone"))
			return fail("无效的手机号");
		boolean known = findBy("users", "phone", p.get("phone")) != null;
		if (purpose.equals("reg") && known)
			return fail("该手机号已注册");
		if (purpose.equals("psw") && !known)
			return fail("该手机号尚未注册");
		String sid = session != null ? session : UUID.randomUUID().toString().replace("-", "").toUpperCase();
		codes.put(sid, new String[] { purpose, p.get("phone"), sms.sendCode(p.get("phone")) });
		return ok().put("msg", "验证码已发送到" + p.get("phone") + "，请注意查收").put("sessionid", sid);
	}

	private boolean codeMatches(String purpose, String session) {
		String[] c = session == null ? null : codes.get(session);
		return c != null && c[0].equals(purpose) && c[1].equals(p.get("phone")) && c[2].equals(p.get("yzm"));
	}

	private JSONObject register(String session) throws JSONException {
		if (!codeMatches("reg", session))
			return fail("验证码错误");
		if (findBy("users", "phone", p.get("phone")) != null)
			return fail("该手机号已注册");
		codes.remove(session);
		return account(add("users", new JSONObject().put("name", str("username")).put("phone", str("phone"))
				.put("password", str("password")).put("city", str("city"))));
	}

	private JSONObject resetPassword(String session) throws JSONException {
		if (!codeMatches("psw", session))
			return fail("验证码错误");
		codes.remove(session);
		findBy("users", "phone", p.get("phone")).put("password", str("password"));
		return ok().put("msg", "密码重置成功");
	}

	private JSONObject book(JSONObject user) throws JSONException {
		if (find("institutions", p.get("tid")) == null)
			return fail("该机构不存在");
		if (!has("name") || !has("tel"))
			return fail("请填写姓名和手机号");
		add("bookings", new JSONObject().put("uid", user.getString("id")).put("tid", str("tid")).put("cid", str("cid"))
				.put("name", str("name")).put("tel", str("tel")).put("status", 0).put("createTime", now()));
		return ok().put("msg", "预约成功");
	}

	private JSONObject bookingList(JSONObject user) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject b : all("bookings"))
			if (b.getString("uid").equals(user.getString("id"))) {
				JSONObject i = find("institutions", b.getString("tid"));
				rows.add(0, new JSONObject().put("id", b.getString("id")).put("tname", i.getString("name"))
						.put("cname", courseName(i, b.optString("cid"))).put("createTime", b.getString("createTime")).put("status", b.getInt("status")));
			}
		return page(rows);
	}

	private JSONObject cancelBooking(JSONObject user) throws JSONException {
		JSONObject b = find("bookings", p.get("id"));
		if (b == null || !b.getString("uid").equals(user.getString("id")))
			return fail("该预约不存在");
		if (b.getInt("status") != 0)
			return fail("该预约已处理，不能取消");
		b.put("status", 3);
		return ok().put("msg", "取消预约成功");
	}

	private JSONObject comment(JSONObject user) throws JSONException {
		if (find("institutions", p.get("tid")) == null)
			return fail("该机构不存在");
		if (!has("content"))
			return fail("评论内容不能为空");
		add("comments", new JSONObject().put("tid", str("tid")).put("cid", str("cid")).put("uid", user.getString("id"))
				.put("uname", user.getString("name")).put("content", str("content")).put("starMS", dbl("starMS"))
				.put("starTD", dbl("starTD")).put("starSD", dbl("starSD")).put("createTime", now()));
		return ok().put("msg", "评论成功");
	}

	private JSONObject publish(JSONObject user) throws JSONException {
		if (!has("name") || !has("addr") || !has("phone") || num("t1", -1) < 0 || num("t1", -1) >= all("categories").size())
			return fail("请填写完整的发布信息");
		add("publications", new JSONObject().put("uid", user.getString("id")).put("name", str("name")).put("addr", str("addr"))
				.put("phone", str("phone")).put("t1", num("t1", 0)).put("status", 0).put("tid", "").put("createTime", now()));
		return ok().put("msg", "发布成功，请等待审核");
	}

	private JSONObject publicationList(JSONObject user) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject b : all("publications"))
			if (b.getString("uid").equals(user.getString("id")))
				rows.add(0, new JSONObject().put("id", b.getString("id")).put("name", b.getString("name")).put("tid", b.getString("tid"))
						.put("createTime", b.getString("createTime")).put("t1", all("categories").get(b.getInt("t1")).getString("name"))
						.put("status", b.getInt("status")));
		return page(rows);
	}

	private JSONObject report(JSONObject user) throws JSONException {
		if (!has("content") || !has("contact"))
			return fail("请填写反馈内容和联系方式");
		add("reports", new JSONObject().put("uid", user.getString("id")).put("content", str("content"))
				.put("contact", str("contact")).put("createTime", now()));
		return ok().put("msg", "感谢您的反馈");
	}

	// ---- institutions ----

	private JSONObject row(JSONObject i) throws JSONException {
		return new JSONObject().put("id", i.getString("id")).put("name", i.getString("name")).put("ad", i.getString("area") + i.getString("street"))
				.put("point", i.getString("point")).put("star", stars(i.getString("id"))[0]).put("logo", "files/" + i.getString("logo"))
				.put("train", train(i));
	}

	private List<JSONObject> rows(List<JSONObject> institutions) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject i : institutions)
			rows.add(row(i));
		return rows;
	}

	/** The institution's sub-category names, e.g. "数学、英语". */
	private String train(JSONObject i) throws JSONException {
		JSONArray subs = all("categories").get(i.getInt("t1")).getJSONArray("subs"), t2 = i.getJSONArray("t2");
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < t2.length(); k++)
			sb.append(k > 0 ? "、" : "").append(subs.getString(t2.getInt(k)));
		return sb.toString();
	}

	/** {overall, description, teaching, response} averages of the institution's comments, 0 without any. */
	private double[] stars(String tid) {
		double[] sum = new double[4];
		int n = 0;
		for (JSONObject c : all("comments"))
			if (c.optString("tid").equals(tid)) {
				n++;
				sum[1] += c.optDouble("starMS", 0);
				sum[2] += c.optDouble("starTD", 0);
				sum[3] += c.optDouble("starSD", 0);
			}
		if (n == 0)
			return sum;
		sum[0] = (sum[1] + sum[2] + sum[3]) / 3;
		for (int k = 0; k < 4; k++)
			sum[k] = Math.round(sum[k] / n * 10) / 10.0;
		return sum;
	}

	/** Bookings before the seed plus the ones made since, cancelled ones left out. */
	private int bookingCount(JSONObject i) {
		int n = i.optInt("yy");
		for (JSONObject b : all("bookings"))
			if (b.optString("tid").equals(i.optString("id")) && b.optInt("status") != 3)
				n++;
		return n;
	}

	private static boolean hasSub(JSONObject i, int t2) {
		JSONArray subs = i.optJSONArray("t2");
		for (int k = 0; k < subs.length(); k++)
			if (subs.optInt(k) == t2)
				return true;
		return false;
	}

	private String courseName(JSONObject i, String cid) throws JSONException {
		for (JSONObject c : all(i, "courses"))
			if (c.getString("id").equals(cid))
				return c.getString("name");
		return "";
	}

	private String city() throws JSONException {
		return findBy("cities", "name", p.get("city")) != null ? p.get("city") : all("cities").get(0).getString("name");
	}

	private static double[] lngLat(String point) {
		try {
			String[] s = point.split(",");
			return new double[] { Double.parseDouble(s[0]), Double.parseDouble(s[1]) };
		} catch (Exception e) {
			return null;
		}
	}

	/** Great-circle distance in metres between two "lng,lat" points. */
	private static double distance(double[] a, double[] b) {
		if (b == null)
			return Double.MAX_VALUE;
		double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	// ---- data and parameters ----

	private List<JSONObject> all(String key) {
		return all(data, key);
	}

	/** The objects of an array member (none when it is missing). */
	private static List<JSONObject> all(JSONObject owner, String key) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray a = owner.optJSONArray(key);
		for (int k = 0; a != null && k < a.length(); k++)
			list.add(a.optJSONObject(k));
		return list;
	}

	private JSONObject find(String key, String id) {
		return findBy(key, "id", id);
	}

	private JSONObject findBy(String key, String field, String value) {
		for (JSONObject o : all(key))
			if (o.optString(field).equals(value))
				return o;
		return null;
	}

	/** Appends the object under the next numeric id. */
	private JSONObject add(String key, JSONObject o) throws JSONException {
		int max = 0;
		for (JSONObject e : all(key))
			max = Math.max(max, e.optInt("id"));
		o.put("id", String.valueOf(max + 1));
		data.getJSONArray(key).put(o);
		return o;
	}

	/** One page of rows: pageSize (default 10) and curPage (default 1) give pageCount, curPage, list. */
	private JSONObject page(List<JSONObject> rows) throws JSONException {
		int size = Math.max(1, num("pageSize", 10)), cur = Math.max(1, num("curPage", 1));
		JSONArray list = new JSONArray();
		for (int k = (cur - 1) * size; k < Math.min(rows.size(), cur * size); k++)
			list.put(rows.get(k));
		return ok().put("pageCount", (rows.size() + size - 1) / size).put("curPage", cur).put("list", list);
	}

	private boolean has(String key) {
		return p.get(key) != null && p.get(key).trim().length() > 0;
	}

	private String str(String key) {
		return p.get(key) != null ? p.get(key) : "";
	}

	private int num(String key, int def) {
		try {
			return Integer.parseInt(p.get(key).trim());
		} catch (Exception e) {
			return def;
		}
	}

	private double dbl(String key) {
		try {
			return Double.parseDouble(p.get(key).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("code", 1);
	}

	private static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", msg);
	}
}
