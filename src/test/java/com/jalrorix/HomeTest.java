/*
 * Drives the home page embedded in the main screen, reached through the launcher path of
 * LaunchHost. It checks what the page shows from the index the splash stores: hot entries and the
 * category pager open training lists, rows open a detail and land in history, and scrolling to the
 * bottom pages the list. It also covers picking a city or accepting a located one, and distances
 * measured from the device location. Every test starts with launchToMain or launch, so the stored
 * index exists before IndexActivity reads it. rows, clickCategory and scrollToTheLastPage are
 * shared with other test classes, and the Located geocoder applies only where a test names it in
 * its Config.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.common.PrefsStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Jobs 4 home page, 5 city, 29 location. */
public class HomeTest extends LaunchHost {

	@Test
	public void homeShowsTheCacheAndOpensListsAndDetail() {
		// home() takes the page MainActivity hosts under "shouye", so every assertion reads the
		// embedded page rather than a standalone activity.
		IndexActivity home = home(launchToMain());
		View root = home.getWindow().getDecorView();
		// All of these texts come from the stored cache and must be on the decor view at once: hot
		// entries, a sign-up count and institution names.
		assertTrue(texts(root).containsAll(Arrays.asList("英语", "共有153人报名", "舞蹈", "软件开发", "数学",
				"博学家教中心", "琴韵音乐艺术中心")));
		click(root, R.id.hot1);
		Activity list = startNext(TrainListActivity.class);
		// Title and tab are joined with a space so one assertion checks both: a hot entry opens
		// the list of its parent category with the entry itself as the tab.
		assertEquals("语言培训 英语", text(list, R.id.tv_title_name) + " " + text(list, R.id.category_tab));
		ViewPager grid = (ViewPager) root.findViewById(R.id.viewpager);
		// Two pages in the category pager; on the second page, position 7 is the last cell.
		assertEquals(2, grid.getAdapter().getCount());
		clickCategory(home, 0, 3);
		assertEquals("艺术培训", text(startNext(TrainListActivity.class), R.id.tv_title_name));
		grid.setCurrentItem(1);
		idle();
		clickCategory(home, 1, 7); // "更多" opens nothing
		assertNull(nextIntent());
		// One click both queues the detail intent and records the institution, which the history
		// screen then lists.
		rows(home).getChildAt(0).performClick();
		Intent detail = nextIntent();
		assertEquals(TrainInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1 博学家教中心", detail.getStringExtra("tid") + " " + detail.getStringExtra("tname"));
		assertTrue(texts(start(HistoryListActivity.class).getWindow().getDecorView()).contains("博学家教中心"));
	}

	@Test
	public void homeListLoadsTheNextPageAtTheBottomUntilTheLast() {
		IndexActivity home = home(launchToMain());
		ViewGroup scroll = scrollToTheLastPage(home);
		// After two more pages, index 11 is the twelfth and last institution of the seed.
		assertEquals("立德考研", texts(rows(home).getChildAt(11)).get(0));
		scroll.scrollTo(0, 100000); // the bottom of the last page: no request
		idle();
		// The scroll reaches its true bottom, where content height equals scrollY plus viewport
		// height, yet the count stays 12 and no loading text shows, because the last page was
		// already read.
		assertEquals(scroll.getChildAt(0).getHeight(), scroll.getScrollY() + scroll.getHeight());
		assertEquals(12, rows(home).getChildCount());
		assertFalse(texts(home.getWindow().getDecorView()).contains("加载中..."));
	}

	@Test
	public void chosenCityIsStoredShownAndItsListLoaded() {
		IndexActivity home = home(launchToMain());
		click(home.getWindow().getDecorView(), R.id.city_select);
		Intent pick = nextIntent();
		Activity select = start(pick);
		GridView cities = (GridView) select.findViewById(R.id.city_grid);
		assertEquals(Arrays.asList("武汉", "上海", "北京"), texts(cities));
		cities.performItemClick(cities.getChildAt(1), 1, 0);
		assertTrue(select.isFinishing());
		// The result is cancelled and carries no data, so the home page must take the chosen city
		// from what the picker stored, not from the result.
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("上海", text(home, R.id.cityText));
		// The Shanghai list replaces the Wuhan rows instead of being appended, so the first Wuhan
		// institution must be gone.
		waitFor(() -> texts(rows(home)).contains("海上名师家教"));
		assertFalse(texts(rows(home)).contains("博学家教中心"));
		assertEquals("上海", CityHelper.getCity(app()));
	}

	@Test
	@Config(shadows = Located.class)
	public void locatedCityIsOfferedOnlyWhenKnownAndAnEmptyListLoads() throws Exception {
		// Set before launch so that the first location delivery carries it; the Located shadow
		// turns any location into 广州市.
		fix(23.13, 113.26);
		launchToMain();
		assertNull(latestDialog()); // 广州 is no city of the app yet
		// A new data code makes the next launch fetch the city lists again, now with 广州 and an
		// empty area list.
		server.getData().put("dataCode", "2").getJSONArray("cities")
				.put(new JSONObject().put("name", "广州").put("areas", new JSONArray()));
		IndexActivity home = home(launchToMain());
		// The prompt shows the geocoder's locality 广州市, while the city set on confirm is the app's
		// 广州.
		assertEquals("定位为 广州市, 是否切换？", message());
		// tv_dialog_close is the confirming button of the app's dialogs.
		click(latestDialog().getWindow().getDecorView(), R.id.tv_dialog_close);
		assertEquals("广州", text(home, R.id.cityText));
		// loadState 0 and a hidden loading view mean the request for the empty city has ended, so
		// zero rows is a finished result, not a pending one.
		waitFor(() -> home.loadState == 0 && !home.findViewById(R.id.list_loading).isShown());
		assertEquals(0, rows(home).getChildCount());
	}

	@Test
	public void deviceFixReachesTheCacheAndRowsShowDistances() {
		fix(30.55, 114.30);
		IndexActivity home = home(launchToMain());
		// Longitude comes first, then latitude, each in Java's default double text, so 114.30
		// reads as 114.3.
		assertEquals("114.3,30.55", AppUtils.getCurrentLocationString());
		// The last text is the app's distance from the device location to the institution.
		assertEquals(Arrays.asList("博学家教中心", "主要培训：数学、英语", "武昌区中南路99号", "3.6公里"),
				texts(rows(home).getChildAt(0)));
	}

	@Test
	public void aCachedHomeWithMoreThanFourHotEntriesShowsTheFirstFour() throws Exception {
		// launch() stops at the splash's next intent: the cache is written, but no home page
		// exists yet to read it.
		launch();
		JSONObject cache = new JSONObject(PrefsStore.getString(app(), "com.jalrorix", "INDEX_PAGE", ""));
		// Appends a copy of the first hot entry, making five; the page built next must still
		// render its first four without failing.
		cache.getJSONArray("hottype").put(cache.getJSONArray("hottype").get(0));
		PrefsStore.putString(app(), "com.jalrorix", "INDEX_PAGE", cache.toString());
		IndexActivity home = start(IndexActivity.class);
		assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("英语", "共有153人报名", "软件开发",
				"数学", "共有127人报名", "博学家教中心")));
	}

	/** Scrolls the home page to the bottom until the seed's 12 institutions of 武汉 are listed. */
	static ViewGroup scrollToTheLastPage(IndexActivity home) {
		ViewGroup scroll = (ViewGroup) home.findViewById(R.id.index_scroll);
		// Each bottom scroll loads one more page of four, taking the rows from 4 to 8 and then to
		// 12. Waiting for loadState 0 and a settled layout lets the next scroll see the new
		// height.
		for (int rows : new int[] { 8, 12 }) {
			scroll.scrollTo(0, 100000);
			waitFor(() -> rows(home).getChildCount() == rows && home.loadState == 0 && !rows(home).isLayoutRequested());
		}
		return scroll;
	}

	static ViewGroup rows(IndexActivity home) {
		return (ViewGroup) home.findViewById(R.id.list_train);
	}

	static void clickCategory(IndexActivity home, int page, int position) {
		// The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming,
		// so the page's fragment must already be attached.
		GridView grid = (GridView) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView()
				.findViewById(R.id.icon_grid);
		grid.performItemClick(grid.getChildAt(position), position, 0);
		// Idles so that any intent the click starts is queued before the caller reads it.
		idle();
	}

	/** The device's geocoder: every fix lies in 广州市. */
	@Implements(Geocoder.class)
	public static class Located {
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("广州市");
			return Collections.singletonList(address);
		}
	}
}
