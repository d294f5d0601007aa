/*
 * Tests the institution detail screen, TrainInfoActivity. openDetail, which PhotosTest also uses,
 * reaches it through the launch, a home grid cell and the category's single row, then waits until
 * the detail's loading text is gone. The detail is a three-page pager behind a tab row. page first
 * checks that the pager is on the expected page, then finds that page's view by its left edge. The
 * tests cover the info page's sections and courses, login before commenting, sections hidden when
 * data is missing, load failure after the server stops, and rebuilding after a rotation.
 */
package com.jalrorix;

import static com.jalrorix.SearchTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 11: an institution's detail, opened from its row in a category list. */
public class TrainInfoTest extends AppHost {

	/** Home grid, the category at gridPosition, its one row in 武汉: the detail of that institution. */
	static TrainInfoActivity openDetail(int gridPosition, String name) {
		SearchTest.launch();
		IndexActivity home = start(IndexActivity.class);
		((GridView) home.findViewById(R.id.icon_grid)).performItemClick(null, gridPosition, gridPosition);
		TrainListActivity list = startNext(TrainListActivity.class);
		// The category must have exactly one row, and that row is then opened at position 0.
		assertEquals(asList(name), rows(list, R.id.train_list));
		((ListView) list.findViewById(R.id.train_list)).performItemClick(null, 0, 0);
		TrainInfoActivity detail = startNext(TrainInfoActivity.class);
		waitFor(() -> !texts(detail.getWindow().getDecorView()).contains("正在拼命加载中..."));
		return detail;
	}

	static View page(TrainInfoActivity detail, int n) {
		ViewPager pager = (ViewPager) detail.findViewById(R.id.detailPager);
		// Fails early when the pager is on another page, which catches a tab click that did not
		// move it.
		assertEquals(n, pager.getCurrentItem());
		return pageView(pager, n);
	}

	/** The view of page n of a pager (its children are in the order they were made). */
	static View pageView(ViewPager pager, int n) {
		// The idle lets pages made by a recent page change get their positions. Page n is the
		// child whose left edge sits n pager widths in: in a pager 480 wide, page 2 starts at 960.
		// Child order cannot be used, because children are kept in the order they were made.
		idle();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == n * pager.getWidth())
				return pager.getChildAt(i);
		throw new AssertionError("no page " + n);
	}

	@Test
	public void infoTabWithCoursesPhotosComments_thenPeopleAndBookingTabs() {
		TrainInfoActivity detail = openDetail(1, "博学家教中心");
		View info = page(detail, 0);
		assertTrue(texts(info).containsAll(asList("博学家教中心", "4.3分", "描述相符4.7", "教学质量4.3", "响应速度4.0",
				"初中数学提高班", "高中英语冲刺班", "共3条评价", "老师讲课很有耐心，孩子成绩进步明显")));
		// The info page shows three comments, and its photo grid holds three photos.
		assertEquals(3, ((ViewGroup) info.findViewById(R.id.comment_list)).getChildCount());
		assertEquals(3, ((GridView) info.findViewById(R.id.menu_grid_view)).getCount());
		ImageView logo = (ImageView) info.findViewById(R.id.detail_logo); // the server's 64x64 logo, not the 24x24 placeholder
		waitFor(() -> shadowOf(((BitmapDrawable) logo.getDrawable()).getBitmap()).getDescription().contains("width 64"));

		View course = ((ViewGroup) info.findViewById(R.id.team_list)).getChildAt(0);
		// A course's reply part starts hidden. A click shows the booking count and price, and a
		// second click hides it again.
		assertEquals(View.GONE, course.findViewById(R.id.reply).getVisibility());
		assertTrue(course.performClick());
		assertTrue(texts(course).containsAll(asList("已预约1人", "１８００元")));
		assertTrue(course.performClick());
		assertEquals(View.GONE, course.findViewById(R.id.reply).getVisibility());

		ViewGroup tabs = (ViewGroup) detail.findViewById(R.id.tabDetailIndicator);
		assertEquals(asList("基本信息", "优秀学员教师", "我要预约"), texts(tabs));
		// A tab click moves the pager, and the idle lets the move finish before the selection and
		// the page are checked.
		assertTrue(tabs.getChildAt(1).performClick());
		idle();
		assertTrue(tabs.getChildAt(1).isSelected());
		assertTrue(texts(page(detail, 1)).containsAll(asList("陈老师", "刘老师", "李同学")));
		// The comment link on the info page selects the third tab, the booking page, and its
		// submit button is shown there.
		click(info, R.id.go_comment_text);
		assertTrue(tabs.getChildAt(2).isSelected());
		assertTrue(page(detail, 2).findViewById(R.id.submit_yy_button).isShown());
	}

	@Test
	public void commentsAskForLoginFirst_thenCommentsAndMapOpen() {
		TrainInfoActivity detail = openDetail(1, "博学家教中心");
		View info = page(detail, 0);
		// While logged out, both the more-comments link and the edit button ask for LoginActivity.
		// The second request is started and used to log in.
		click(info, R.id.more_comments);
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		click(info, R.id.edit_comment_button);
		LoginActivity login = startNext(LoginActivity.class);
		((EditText) login.findViewById(R.id.phone_edit)).setText("13812345678");
		((EditText) login.findViewById(R.id.pwd_edit)).setText("demo1234");
		click(login.getWindow().getDecorView(), R.id.loginBtn);
		// The login screen finishing shows that the login succeeded. The same info view is then
		// clicked again, without reopening the detail.
		waitFor(() -> login.isFinishing());

		click(info, R.id.more_comments);
		// Once logged in, the three links open their screens with the institution's id, its course
		// names and its map point as extras.
		assertEquals("1", opens(CommentListActivity.class).getStringExtra("tid"));
		click(info, R.id.edit_comment_button);
		assertArrayEquals(new String[] { "初中数学提高班", "高中英语冲刺班" },
				opens(CommentActivity.class).getStringArrayExtra("cnames"));
		click(info, R.id.map_layout);
		assertEquals("114.3354,30.5389", opens(BaiduMapActivity.class).getStringExtra("point"));
		click(detail.getWindow().getDecorView(), R.id.btnCloseTrainInfo);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void detailWithoutPhotosCommentsOrPeople_andLoadFailure() {
		// Grid cell 6's institution has no photos, comments or people. Those sections are gone,
		// yet the comment button still shows and the people tab shows its no-data text.
		TrainInfoActivity detail = openDetail(6, "贝乐亲子早教");
		View info = page(detail, 0);
		assertTrue(texts(info).contains("贝乐亲子早教"));
		for (int id : new int[] { R.id.menu_section, R.id.comment_section, R.id.more_comments })
			assertEquals(View.GONE, info.findViewById(id).getVisibility());
		assertTrue(info.findViewById(R.id.edit_comment_button).isShown());
		ViewGroup tabs = (ViewGroup) detail.findViewById(R.id.tabDetailIndicator);
		assertTrue(tabs.getChildAt(1).performClick());
		idle();
		assertTrue(page(detail, 1).findViewById(R.id.no_data_text).isShown());

		// With the server stopped, opening the same intent again ends in the load-failure text.
		server.stop();
		TrainInfoActivity again = start(detail.getIntent());
		waitFor(() -> texts(again.getWindow().getDecorView()).contains("加载失败，请检查网络连接"));
	}

	static Intent opens(Class<?> screen) {
		Intent intent = nextIntent();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The guide's pages and the detail's tabs are made by their screens: after a rotation they are made again. */
	@Test
	public void guideAndDetailAreBuiltAgainAfterRotation() {
		// setup takes the guide through create, start and resume. recreate then rebuilds it as a
		// rotation does, and the adapter must again hold 4 pages.
		ActivityController<GuideViewActivity> guide = Robolectric.buildActivity(GuideViewActivity.class).setup();
		guide.recreate();
		assertEquals(4, ((ViewPager) guide.get().findViewById(R.id.cover_container)).getAdapter().getCount());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainInfoActivity.class);
		ActivityController<TrainInfoActivity> detail = Robolectric.buildActivity(TrainInfoActivity.class,
				intent.putExtra("tid", "1").putExtra("tname", "博学家教中心")).setup();
		// The detail's name view exists only after the load, so the test waits for it both before
		// and after recreate.
		waitFor(() -> detail.get().findViewById(R.id.detail_name) != null);
		detail.recreate();
		waitFor(() -> detail.get().findViewById(R.id.detail_name) != null);
		assertTrue(texts(page(detail.get(), 0)).contains("博学家教中心"));
	}
}
