/*
 * Checks the bookings, publications and feedback screens for a logged-in user against the server's
 * seed data. The first page holds five rows, and a fling brings the sixth and removes the footer.
 * A booking is cancelled only after confirming, a detail opens only from an approved publication,
 * and feedback is validated, sent and closed. loggedIn uses LoginActivity itself. lastTexts binds
 * every adapter position afresh, so rows off the screen are checked too.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** My bookings (job 22), my publications (23) and feedback (24), logged in through the app's login. */
public class MyListsTest extends AppHost {

	/** My page after logging in as the demo user through LoginActivity. */
	static MyInfoActivity loggedIn() {
		MyInfoActivity my = start(MyInfoActivity.class);
		click(my, R.id.loginLinkView);
		LoginActivity login = startNext(LoginActivity.class);
		((EditText) login.findViewById(R.id.phone_edit)).setText("13812345678");
		((EditText) login.findViewById(R.id.pwd_edit)).setText("demo1234");
		click(login, R.id.loginBtn);
		// Login finishes only after the server answers; the returned My page has not yet received
		// the login result.
		waitFor(() -> login.isFinishing());
		return my;
	}

	/** Drags the list up by ten steps and lets it rest, as a user's fling does. */
	static void fling(ListView list) {
		for (int k = 0; k < 10; k++) {
			// Ten drags of 60 pixels, each followed by an idle so the list lays out between steps.
			list.scrollListBy(60);
			idle();
		}
		// Reports the idle state straight to the list's own scroll listener, the event these tests
		// rely on to start the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The last text of every row, bound as the list binds it. */
	static List<String> lastTexts(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// A null convertView makes a fresh row for each position, so positions beyond the
			// visible children are bound too.
			List<String> t = texts(list.getAdapter().getView(i, null, list));
			out.add(t.get(t.size() - 1));
		}
		return out;
	}

	@Test
	public void bookingsArePagedWithStatusAndCancelAfterConfirm() throws Exception {
		click(loggedIn(), R.id.yyListView);
		ListView list = (ListView) startNext(YYListActivity.class).findViewById(R.id.order_list);
		waitFor(() -> list.getCount() == 5);
		assertEquals(Arrays.asList("考研政治英语全程班", "立德考研", "2024-05-08 20:00", "取消预约"), // course, institution, time
				texts(list.getChildAt(0)));
		assertEquals(Arrays.asList("取消预约", "取消预约", "预约成功", "已取消", "预约失败"), lastTexts(list));
		// The server's sixth booking is the row shown first; its status is read on the server to
		// see what the cancel changes.
		JSONObject booking = server.getData().getJSONArray("bookings").getJSONObject(5);
		click(list.getChildAt(0), R.id.cancel_button);
		assertEquals("你确定要取消该预约吗？", message());
		answer(false);
		// Declining leaves the server's status at 0.
		assertEquals(0, booking.getInt("status"));
		click(list.getChildAt(0), R.id.cancel_button);
		answer(true);
		waitFor(() -> "取消预约成功！".equals(message()));
		// Confirming sets the server's status to 3, and the row then reads 已取消.
		assertEquals(3, booking.getInt("status"));
		answer(true);
		assertEquals("[考研政治英语全程班, 立德考研, 2024-05-08 20:00, 已取消]", texts(list.getChildAt(0)).toString());
		fling(list);
		// Six rows and no footer mean the second page was the last.
		waitFor(() -> list.getCount() == 6 && list.getFooterViewsCount() == 0);
		assertEquals("预约成功", lastTexts(list).get(5));
	}

	@Test
	public void publicationsArePagedWithStatusAndApprovedOnesOpenTheDetail() throws Exception {
		JSONArray seed = server.getData().getJSONArray("publications");
		JSONArray publications = new JSONArray();
		// Four new pending publications come before the two seed ones, six in all: five on the
		// first page and one after the fling.
		for (int i = 3; i <= 6; i++) {
			publications.put(new JSONObject().put("id", "" + i).put("uid", "1").put("name", "新班" + i).put("t1", 0)
					.put("status", 0).put("tid", "").put("createTime", "2024-01-0" + i));
		}
		server.getData().put("publications", publications.put(seed.get(0)).put(seed.get(1)));
		click(loggedIn(), R.id.myPublishView);
		ListView list = (ListView) startNext(MyPublishActivity.class).findViewById(R.id.listView);
		waitFor(() -> list.getCount() == 5);
		assertEquals("[2024-05-09 10:30, 阳光书法班, 艺术培训, 审核中]", texts(list.getChildAt(0)).toString());
		assertEquals(Arrays.asList("审核中", "查看详情", "审核中", "审核中", "审核中"), lastTexts(list));
		click(list.getChildAt(1), R.id.approval_action);
		Intent detail = nextIntent();
		assertEquals(TrainInfoActivity.class.getName(), detail.getComponent().getClassName());
		// The detail uses the approved row's tid and name, not the publication's own id.
		assertEquals("3", detail.getStringExtra("tid"));
		assertEquals("艺星舞蹈学校", detail.getStringExtra("tname"));
		fling(list);
		waitFor(() -> list.getCount() == 6 && list.getFooterViewsCount() == 0);
		fling(list);
		// the rows shown now are all pending, the last in the approved row's recycled view: none opens a detail
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals("审核中", texts(list.getChildAt(i)).get(3));
			list.getChildAt(i).findViewById(R.id.approval_action).performClick();
			assertNull(nextIntent());
		}
	}

	/**
	 * Fills content and contact, then submits; any prompt or intent is left for the caller to
	 * read.
	 */
	static void type(Activity a, String content, String contact) {
		((EditText) a.findViewById(R.id.contentEdit)).setText(content);
		((EditText) a.findViewById(R.id.contactEdit)).setText(contact);
		click(a, R.id.submitButton);
	}

	@Test
	public void feedbackIsSentAndOkCloses() throws Exception {
		click(loggedIn(), R.id.myReportView);
		MyReportActivity report = startNext(MyReportActivity.class);
		type(report, "列表加载有点慢，希望改进", "13812345678");
		waitFor(() -> "提交反馈成功！感谢您宝贵的意见，我们会尽快处理".equals(message()));
		JSONObject sent = server.getData().getJSONArray("reports").getJSONObject(0);
		assertEquals("列表加载有点慢，希望改进", sent.getString("content"));
		// The server stores the sender as uid "1", the demo user's id.
		assertEquals("1", sent.getString("uid"));
		// The screen stays open until the success dialog is answered.
		assertFalse(report.isFinishing());
		answer(true);
		assertTrue(report.isFinishing());
	}

	@Test
	public void feedbackNeedsContentContactAndLogin() throws Exception {
		MyReportActivity report = start(MyReportActivity.class);
		// Nine characters are refused.
		type(report, "只有九个字还差一个", "13812345678");
		assertEquals("评论内容最少十个字", message());
		// Ten spaces are refused as well, so blank content does not count toward the minimum.
		type(report, "          ", "13812345678");
		assertEquals("评论内容最少十个字", message());
		// A four-digit contact is refused, and no login opens yet.
		type(report, "内容刚好有十个字了吧", "1234");
		assertEquals("请填写正确的手机或QQ号", message());
		assertNull(nextIntent());
		// Five digits pass, and because no one is logged in, the submit opens login instead of
		// sending.
		type(report, "内容刚好有十个字了吧", "12345");
		AccountHost.logIn(startNext(LoginActivity.class), "13812345678", "demo1234");
		// Nothing has been sent during the login.
		assertEquals(0, server.getData().getJSONArray("reports").length());
		assertTrue(report.findViewById(R.id.submitButton).isEnabled()); // back from the login, it sends
		click(report, R.id.submitButton);
		waitFor(() -> server.getData().getJSONArray("reports").length() == 1);
	}
}
