/*
 * Drives PublishActivity from the FindActivity grid against the test server. A guest's tap on a
 * publish cell first opens LoginActivity, and a logged-in user's tap opens the form. The form
 * checks name, then address, then phone, in that order, before anything is sent, and it asks
 * before leaving unsent. The tap helper clicks a cell with a real cell view and then idles, so the
 * started screen's intent is ready for startNext or nextIntent.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Job 17: publishing from the Find grid. */
public class PublishTest extends AccountHost {

	private static void tap(FindActivity find, int position) {
		GridView grid = (GridView) find.findViewById(R.id.gridpatternitem_view_item_pattern);
		// A cell view built by the adapter is passed instead of null, so a click handler that
		// reads the clicked view gets one.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		idle();
	}

	@Test
	public void publishAsksLoginFirstThenSends() throws Exception {
		FindActivity find = start(FindActivity.class);
		tap(find, 3);
		// The first tap, made while logged out, leads to LoginActivity. After logging in, the same
		// cell is tapped again to reach the form.
		logIn(startNext(LoginActivity.class), DEMO, "demo1234");
		tap(find, 3);
		PublishActivity publish = startNext(PublishActivity.class);
		assertEquals("艺术培训", ((TextView) publish.findViewById(R.id.titleView)).getText().toString());
		// The phone field starts filled with the logged-in account's number.
		assertEquals(DEMO, ((TextView) publish.findViewById(R.id.phoneEdit)).getText().toString());
		type(publish, R.id.nameEdit, "彩虹画室");
		type(publish, R.id.addressEdit, "武昌区中南路1号");
		click(publish, R.id.publishButton);
		assertEquals("发布成功！客服会在第一时间审核，并联系你，请稍候", message());
		JSONArray all = server.getData().getJSONArray("publications");
		// The newest publication is the last array entry, and its t1 is checked to be 3, the same
		// as the tapped cell's position.
		JSONObject sent = all.getJSONObject(all.length() - 1);
		assertEquals("彩虹画室 武昌区中南路1号 3", sent.getString("name") + " " + sent.getString("addr") + " " + sent.getInt("t1"));
		answer(true);
		assertTrue(publish.isFinishing());
	}

	@Test
	public void publishChecksFieldsAndAsksBeforeLeaving() {
		logIn(start(LoginActivity.class), DEMO, "demo1234");
		FindActivity find = start(FindActivity.class);
		// Position 15 opens nothing, so not every cell leads to the form.
		tap(find, 15);
		assertNull(nextIntent());
		tap(find, 0);
		PublishActivity publish = startNext(PublishActivity.class);
		// Each failed check shows one message and leaves the button enabled. An empty name is
		// refused first. Then a one-character address is refused while a two-character one passes.
		// Then a ten-digit phone is refused.
		click(publish, R.id.publishButton);
		assertEquals("个人姓名不能为空！", message());
		type(publish, R.id.nameEdit, "王老师");
		type(publish, R.id.addressEdit, "汉");
		click(publish, R.id.publishButton);
		assertEquals("请填写正确的详细地址", message());
		type(publish, R.id.addressEdit, "汉口");
		type(publish, R.id.phoneEdit, "1381234567");
		click(publish, R.id.publishButton);
		assertEquals("请填写正确的手机号", message());
		assertTrue(publish.submitButton.isEnabled());
		// Both the back key and the back button ask before leaving. Answering no keeps the screen
		// open, and answering yes finishes it.
		publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("信息尚未发布，确定离开吗？", message());
		answer(false);
		assertFalse(publish.isFinishing());
		click(publish, R.id.backButton);
		answer(true);
		assertTrue(publish.isFinishing());
	}
}
