/*
 * Checks the launch sequence against the test server. The splash stores the index, the data code
 * and the city lists, waits at least 1.5 seconds, then opens the guide the first time and the main
 * screen after that. The guide's four pages end in a start button. The home page reports no
 * network, an unreachable server, or a newer version, whose apk it then downloads. CITIES is the
 * city list the seed data yields.
 */
package com.jalrorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.jalrorix.common.CityHelper;
import com.jalrorix.common.PrefsStore;

import java.io.File;
import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 1 launch, 2 guide, 6 home notices. */
public class LaunchTest extends LaunchHost {
	static final String[] CITIES = { "武汉", "上海", "北京" };

	@Test
	public void launchStoresTheIndexAndOpensTheGuideOnANewVersionElseMain() throws Exception {
		StartActivity left = start(StartActivity.class); // Back on the splash: it closes, and nothing opens after it
		left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(left.isFinishing());
		// The store happens even though the splash was closed, so the wait is on the stored index,
		// not on navigation.
		waitFor(() -> !PrefsStore.getString(app(), "com.jalrorix", "INDEX_PAGE", "").isEmpty());
		// Sleeps past the splash's 1.5-second hold so that any pending hand-off would have fired;
		// a null next intent then shows that a finishing splash opens nothing.
		Thread.sleep(1600);
		idle();
		assertNull(nextIntent());
		// A new launch on a version not seen before goes to the guide.
		assertEquals(GuideViewActivity.class.getName(), launch().getComponent().getClassName());
		assertTrue(splashMillis >= 1500);
		assertEquals("20240601", PrefsStore.getString(app(), "com.jalrorix", "DATA_CODE", ""));
		assertArrayEquals(CITIES, CityHelper.getCities(app()));
		assertEquals("江岸区", CityHelper.getAreas(app())[1]);
		assertEquals("舞蹈", CityHelper.getSubCategories(app())[3][0]);
		JSONObject cache = new JSONObject(PrefsStore.getString(app(), "com.jalrorix", "INDEX_PAGE", ""));
		// Both arrays hold four: the cache keeps one page of four rows, the same as the home
		// page's page size.
		assertEquals(4, cache.getJSONArray("hottype").length());
		assertEquals(4, cache.getJSONArray("list").length());
		// the version seen before: the main screen; the same data code brings no lists, the stored stay
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
		assertArrayEquals(CITIES, CityHelper.getCities(app()));
	}

	@Test
	public void guideHasFourPagesAndTheLastOpensTheMainScreen() {
		ViewPager pages = (ViewPager) start(launch()).findViewById(R.id.cover_container);
		assertEquals(4, pages.getAdapter().getCount());
		assertNull(shownStart(pages));
		pages.setCurrentItem(3);
		idle();
		shownStart(pages).performClick();
		startNext(MainActivity.class);
	}

	@Test
	public void homeNoticesNoNetworkNetworkErrorAndNewVersion() throws Exception {
		ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// A null active network is how the app sees being offline.
		shadowOf(network).setActiveNetworkInfo(null);
		launchToMain();
		assertTrue(splashMillis >= 1500);
		assertEquals("没有网络连接，请检查您的网络设置", message());
		// No data code is stored, because nothing was fetched while offline.
		assertEquals("", PrefsStore.getString(app(), "com.jalrorix", "DATA_CODE", ""));
		shadowOf(network).setActiveNetworkInfo(online);
		int closed;
		// Binds an ephemeral port and closes it at once, leaving a port with nothing listening, so
		// the app's request is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// The jalrorix.api system property gives the base URL the app calls; the next step points
		// it back at the test server.
		System.setProperty("jalrorix.api", "http://127.0.0.1:" + closed + "/");
		launchToMain();
		assertEquals("网络异常或者连接超时，请稍后再试", message());
		System.setProperty("jalrorix.api", "http://127.0.0.1:" + server.getPort() + "/");
		// A version above the installed 1.0 makes the home page show the update notice.
		server.getData().put("version", "1.1");
		launchToMain();
		assertEquals("检测到新版本V1.1，共0.01Mb，点击确定进入下载更新，并替换当前V1.0", message());
		click(latestDialog().getWindow().getDecorView(), R.id.tv_dialog_close);
		File apk = new File(app().getFilesDir(), "jalrorix.apk");
		waitFor(() -> apk.length() == 212); // the server's jalrorix.apk
	}
}
