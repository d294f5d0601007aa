/*
 * Opens institution 1's detail screen against the local ApiServer and follows each action from it:
 * the map, the comment list with paging, the comment form, and the booking form with its follow-up
 * buttons. Tests that need a user write it straight into the preferences instead of using the
 * login screen. The rule tests start logged out and check that the login screen opens instead of a
 * request being sent. Results are checked on both sides: in the views, and in server.getData(),
 * where what the app sent is read back.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jalrorix.common.DataEncoder;
import com.jalrorix.common.PasswordEncoder;
import com.jalrorix.common.PrefsStore;
import com.tencent.mm.sdk.openapi.RecordingWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 13-16: the map, the comment list, writing a comment and booking, reached from the detail screen. */
public class DetailActionsTest extends AppHost {

	/** Stores the demo user as LoginCallback does. */
	private static void logIn() throws Exception {
		// The password is stored in PasswordEncoder form and the whole JSON record is encoded by
		// DataEncoder, the form the app reads back as USER_INFO.
		JSONObject user = new JSONObject().put("id", "1").put("name", "乐学小王").put("city", "武汉")
				.put("phone", "13812345678").put("password", PasswordEncoder.encode("demo1234"));
		PrefsStore.putString(RuntimeEnvironment.getApplication(), "com.jalrorix", "USER_INFO",
				DataEncoder.encode(user.toString()));
	}

	/** Opens institution 1's detail as a list row does and waits for its info tab. */
	private static TrainInfoActivity detail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainInfoActivity.class);
		intent.putExtra("tid", "1").putExtra("tname", "博学家教中心");
		final TrainInfoActivity activity = start(intent);
		// The detail content comes over HTTP, so the name view exists only after the answer has
		// been shown.
		waitFor(() -> activity.findViewById(R.id.detail_name) != null);
		return activity;
	}

	@Test
	public void mapShowsMarkerAndAddress() {
		TrainInfoActivity info = detail();
		click(info, R.id.map_layout);
		BaiduMapActivity map = startNext(BaiduMapActivity.class);
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// Exactly one overlay, the marker; the map's center and the info window must both sit on
		// its point.
		assertEquals(1, baiduMap.getOverlays().size());
		LatLng point = baiduMap.getOverlays().get(0).getPosition();
		// The 1e-9 tolerance means the coordinates must come through unchanged.
		assertEquals(30.5389, point.latitude, 1e-9);
		assertEquals(114.3354, point.longitude, 1e-9);
		assertEquals(point, baiduMap.getCenter());
		assertEquals(point, baiduMap.getInfoWindow().getPosition());
		String address = ((TextView) baiduMap.getInfoWindow().getView()).getText().toString();
		assertEquals("武汉市武昌区中南路99号", address);
	}

	@Test
	public void commentListShowsDetailScoresAndPages() throws Exception {
		JSONArray comments = server.getData().getJSONArray("comments");
		// Appends three copies of the first comment with distinct authors; the header then reports
		// six comments.
		for (int i = 1; i <= 3; i++)
			comments.put(new JSONObject(comments.getJSONObject(0).toString()).put("uname", "用户" + i));
		logIn();
		TrainInfoActivity info = detail();
		// Kept to compare with the list's score view, which shows the value without the label
		// prefix.
		String ms = ((TextView) info.findViewById(R.id.detail_MS)).getText().toString();
		click(info, R.id.more_comments);
		final CommentListActivity list = startNext(CommentListActivity.class);
		final View rows = list.findViewById(R.id.list);
		waitFor(() -> texts(rows).size() > 0);
		List<String> header = texts(list.getWindow().getDecorView());
		assertTrue(header.toString(), header.contains("博学家教中心"));
		assertTrue(header.toString(), header.contains("共6条评论"));
		// Adding the label prefix to the list's score must give exactly the detail screen's text,
		// so both screens show the same score.
		assertEquals(ms, "描述相符" + ((TextView) list.findViewById(R.id.ms_score)).getText());
		// The first page holds five of the six rows.
		assertEquals(5, ((ViewGroup) rows).getChildCount());
		// The last appended copy shows first.
		assertEquals("用户3", texts(rows).get(0));
		ScrollView scroll = (ScrollView) list.findViewById(R.id.comment_scrollview);
		// Scrolling to the bottom loads the next page, which holds the sixth and last row.
		scroll.scrollTo(0, 100000);
		waitFor(() -> ((ViewGroup) rows).getChildCount() == 6);
		// Scrolling up and down again must load nothing more: the footer is gone and the count
		// stays six.
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, 100000);
		idle();
		assertEquals(View.GONE, list.findViewById(R.id.footer).getVisibility());
		assertEquals(6, ((ViewGroup) rows).getChildCount());
	}

	@Test
	public void commentListEmptyAndFailed() throws Exception {
		logIn();
		TrainInfoActivity info = detail();
		// Cleared after the detail has loaded, so only the comment list sees no comments.
		server.getData().put("comments", new JSONArray());
		click(info, R.id.more_comments);
		final TextView empty = (TextView) startNext(CommentListActivity.class).findViewById(R.id.empty_text);
		waitFor(() -> empty.getText().toString().equals("没有查询到记录"));
		// Port 1 refuses connections, and the test relies on the address being read again for this
		// request, so the second list fails.
		System.setProperty("jalrorix.api", "http://127.0.0.1:1/");
		click(info, R.id.more_comments);
		final TextView failed = (TextView) startNext(CommentListActivity.class).findViewById(R.id.empty_text);
		waitFor(() -> failed.getText().toString().equals("加载失败，请检查网络连接或稍后再试"));
	}

	@Test
	public void writeComment() throws Exception {
		logIn();
		TrainInfoActivity info = detail();
		click(info, R.id.edit_comment_button);
		final CommentActivity comment = startNext(CommentActivity.class);
		// Item 1 of the category grid selects course 1-2, as the cid sent below shows.
		pick((AdapterView<?>) comment.findViewById(R.id.grid_category), 1);
		RatingBar ms = (RatingBar) comment.findViewById(R.id.rating_ms);
		// Setting 1 reads back as 3, so the bar holds a minimum of three.
		ms.setRating(1);
		assertEquals(3f, ms.getRating(), 0);
		((EditText) comment.findViewById(R.id.comment_text)).setText("老师很专业，孩子进步很快。");
		click(comment, R.id.submit_btn);
		// message() is repeated until the answer's dialog shows the success text.
		waitFor(() -> "评论成功，点击确定返回".equals(message()));
		JSONArray comments = server.getData().getJSONArray("comments");
		JSONObject sent = comments.getJSONObject(comments.length() - 1);
		assertEquals("1-2", sent.getString("cid"));
		assertEquals(3.0, sent.getDouble("starMS"), 0);
		// A score left untouched is sent as 5.
		assertEquals(5.0, sent.getDouble("starTD"), 0);
		answer(true);
		assertTrue(comment.isFinishing());
	}

	@Test
	public void booking() throws Exception {
		logIn();
		TrainInfoActivity info = detail();
		// Child 2 of the indicator is the booking tab; clicking it switches the pager.
		assertTrue(((ViewGroup) info.findViewById(R.id.tabDetailIndicator)).getChildAt(2).performClick());
		idle();
		final View form = (View) info.findViewById(R.id.appointment_form_layout).getParent();
		// The phone field is filled in from the logged-in user.
		assertEquals("13812345678", ((EditText) form.findViewById(R.id.phone_input)).getText().toString());
		// Course 0 of the grid is sent as cid 1-1.
		pick((AdapterView<?>) form.findViewById(R.id.course_grid), 0);
		((EditText) form.findViewById(R.id.name_input)).setText("王小明");
		click(form, R.id.submit_yy_button);
		// The success layout appears only after the server has answered.
		waitFor(() -> form.findViewById(R.id.success_message_layout).getVisibility() == View.VISIBLE);
		JSONArray bookings = server.getData().getJSONArray("bookings");
		JSONObject sent = bookings.getJSONObject(bookings.length() - 1);
		assertEquals("1-1", sent.getString("cid"));
		assertEquals("王小明", sent.getString("name"));
		click(form, R.id.call_phone_button);
		Intent dial = nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only opens the dialer with the number; no call is placed.
		assertEquals("tel:027-55501234", dial.getDataString());
		click(form, R.id.wechat_button);
		assertEquals("请关注乐学汇微信公众号：lexuehui_demo", message());
		answer(true);
		click(form, R.id.share_button);
		// RecordingWXAPI keeps the last request, which must target the timeline scene.
		SendMessageToWX.Req req = ((RecordingWXAPI) JalrorixApplication.getWxApi()).getLastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertTrue(req.message.mediaObject.webpageUrl.endsWith("/training/app"));
		click(form, R.id.to_yy_list_button);
		startNext(YYListActivity.class);
	}

	@Test
	public void commentRules() throws Exception {
		TrainInfoActivity info = detail();
		// Logged out, both the comment editor and the comment list open the login screen instead.
		click(info, R.id.edit_comment_button);
		startNext(LoginActivity.class);
		click(info, R.id.more_comments);
		startNext(LoginActivity.class);
		logIn();
		click(info, R.id.edit_comment_button);
		CommentActivity comment = startNext(CommentActivity.class);
		EditText text = (EditText) comment.findViewById(R.id.comment_text);
		// Nine characters fall one short of the ten-character minimum checked before sending.
		text.setText("一二三四五六七八九");
		click(comment, R.id.submit_btn);
		assertEquals("评论内容最少十个字", message());
		answer(true);
		int before = server.getData().getJSONArray("comments").length();
		text.setText("一二三四五六七八九十");
		// A null value removes USER_INFO, logging the user out behind the app's back.
		PrefsStore.putString(RuntimeEnvironment.getApplication(), "com.jalrorix", "USER_INFO", null);
		click(comment, R.id.submit_btn); // logged out meanwhile: the login opens, and back from it, it sends
		startNext(LoginActivity.class);
		logIn();
		// The submit button is enabled again after the refused attempt.
		assertTrue(comment.findViewById(R.id.submit_btn).isEnabled());
		click(comment, R.id.submit_btn);
		waitFor(() -> "评论成功，点击确定返回".equals(message()));
		JSONArray comments = server.getData().getJSONArray("comments");
		assertEquals(before + 1, comments.length());
		// No category was picked, so the comment is sent with an empty cid.
		assertEquals("", comments.getJSONObject(before).getString("cid"));
	}

	@Test
	public void bookingRules() throws Exception {
		TrainInfoActivity info = detail();
		// Clicking go_comment_text brings up the booking form, here without a logged-in user.
		click(info, R.id.go_comment_text);
		View form = (View) info.findViewById(R.id.appointment_form_layout).getParent();
		int before = server.getData().getJSONArray("bookings").length();
		EditText phone = (EditText) form.findViewById(R.id.phone_input);
		assertEquals("", phone.getText().toString());
		click(form, R.id.submit_yy_button);
		// Checks run in order (course, then name, then phone, then login), and each failure shows
		// its message without sending.
		assertEquals("请选择一个班课预约", message());
		answer(true);
		pick((AdapterView<?>) form.findViewById(R.id.course_grid), 1);
		click(form, R.id.submit_yy_button);
		assertEquals("请填写正确的姓名", message());
		answer(true);
		((EditText) form.findViewById(R.id.name_input)).setText("王小明");
		// Ten digits fail the phone check.
		phone.setText("1381234567");
		click(form, R.id.submit_yy_button);
		assertEquals("请填写正确的手机号", message());
		answer(true);
		phone.setText("13900001111");
		click(form, R.id.submit_yy_button);
		startNext(LoginActivity.class);
		// With a valid form but no user, the login screen opens and no booking reaches the server.
		assertEquals(before, server.getData().getJSONArray("bookings").length());
	}

	private static void pick(AdapterView<?> grid, int position) {
		// performItemClick returns false when no item-click listener is set, which fails the test.
		assertTrue(grid.performItemClick(grid.getChildAt(position), position, 0));
		idle();
	}
}
