/*
 * Walks My page from logged out to logged in and back. Logged out, the bookings, publications and
 * feedback entries lead to login, while history and about open directly. After logIn and a
 * cancelled result, those entries open their own screens and logout shows. Logout asks first, and
 * on confirm it clears the user and sends to login again. The update and clear-cache entries are
 * checked only for their prompts.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrorix.c.LocationCache;

import org.junit.Test;

/** Job 21: My page's login state, logout confirm, and its entries. */
public class MyInfoTest extends AccountHost {

	@Test
	public void myPageShowsLoginStateEntriesAndLogout() {
		MyInfoActivity my = start(MyInfoActivity.class);
		// The logout button is hidden while no one is logged in.
		assertEquals(View.GONE, my.findViewById(R.id.logoutButton).getVisibility());
		int[] guarded = { R.id.yyListView, R.id.myPublishView, R.id.myReportView };
		for (int id : guarded) {
			click(my, id);
			assertNext(LoginActivity.class);
		}
		click(my, R.id.historyListView);
		assertNext(HistoryListActivity.class);
		click(my, R.id.aboutUsView);
		assertNext(AboutUsActivity.class);
		// Sets LocationCache's status code to 0 before the update click, the state in which the
		// test expects the latest-version message.
		LocationCache.getInstance().setStatusCode(0);
		click(my, R.id.updateView);
		assertEquals("当前已经是最新版本", message());
		click(my, R.id.clearCache);
		assertEquals("你确定要清除所有的图片缓存？清理后可能会消耗更多流量", message());
		answer(false);

		click(my, R.id.loginLinkView);
		Intent toLogin = nextIntent();
		logIn((LoginActivity) start(toLogin), DEMO, "demo1234");
		// A cancelled result with null data: the page must refresh from the stored login on its
		// result callback.
		shadowOf(my).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
		assertEquals(View.GONE, my.findViewById(R.id.loginLinkView).getVisibility());
		assertEquals(View.VISIBLE, my.findViewById(R.id.logoutButton).getVisibility());
		Class<?>[] screens = { YYListActivity.class, MyPublishActivity.class, MyReportActivity.class };
		for (int i = 0; i < guarded.length; i++) {
			click(my, guarded[i]);
			assertNext(screens[i]);
		}

		click(my, R.id.logoutButton);
		assertEquals("你确定要退出登录并注销当前账户吗？", message());
		// Declining keeps the stored user and opens nothing.
		answer(false);
		assertEquals(DEMO, userPhone());
		assertNull(nextIntent());
		click(my, R.id.logoutButton);
		answer(true);
		assertNull(userPhone());
		// A confirmed logout clears the user and opens the login screen.
		toLogin = nextIntent();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		shadowOf(my).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
		assertEquals(View.VISIBLE, my.findViewById(R.id.loginLinkView).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.logoutButton).getVisibility());
	}
}
