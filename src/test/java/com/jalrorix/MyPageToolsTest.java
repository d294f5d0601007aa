/*
 * Checks the My page tools against the test server. Opening institutions from the home list fills
 * a history shown newest first, and its edit mode removes selected or all entries for good. The
 * about-us entries dial a number or show the WeChat note. The update entry downloads the server's
 * apk into the app's files folder, with no intent after it. Clearing the image cache empties the
 * memory and disk caches only after confirming. launch is SearchTest's, and downloaded waits for
 * the download thread before it returns the file.
 */
package com.jalrorix;

import static com.jalrorix.SearchTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrorix.common.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** History (job 25), about us (26), update (27) and clearing the image cache (28). */
public class MyPageToolsTest extends AppHost {

	static String name(ViewGroup list, int row) {
		return texts(list.getChildAt(row)).get(0);
	}

	@Test
	public void historyShowsViewedInstitutionsNewestFirstAndKeepsRemovals() {
		launch();
		ViewGroup rows = (ViewGroup) start(IndexActivity.class).findViewById(R.id.list_train);
		// The names of the first and third rows are kept; clicking them in that order puts the
		// third at the top of the history.
		String first = name(rows, 0), third = name(rows, 2);
		rows.getChildAt(0).performClick();
		rows.getChildAt(2).performClick();
		assertEquals(TrainInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
		// Drops the second detail intent so it cannot be read by a later check.
		nextIntent();
		click(start(MyInfoActivity.class), R.id.historyListView);
		HistoryListActivity history = startNext(HistoryListActivity.class);
		ListView list = (ListView) history.findViewById(R.id.history_train_list);
		assertEquals(2, list.getChildCount());
		assertEquals(third, name(list, 0));
		// The second text of a history row is expected to be 热门机构.
		assertEquals("热门机构", texts(list.getChildAt(0)).get(1));
		assertEquals(first, name(list, 1));
		click(history, R.id.editBtn);
		assertEquals(View.VISIBLE, history.findViewById(R.id.editBar).getVisibility());
		// Selects the newest entry only; after remove, the older one is left.
		list.getChildAt(0).findViewById(R.id.train_select).performClick();
		click(history, R.id.removeButton);
		assertEquals(1, list.getChildCount());
		// A fresh screen still shows one entry, so the removal was stored, not just hidden.
		history = start(HistoryListActivity.class);
		list = (ListView) history.findViewById(R.id.history_train_list);
		assertEquals(1, list.getChildCount());
		assertEquals(first, name(list, 0));
		click(history, R.id.editBtn);
		click(history, R.id.selectAllButton);
		click(history, R.id.removeButton);
		assertEquals(0, list.getChildCount());
		assertEquals(0, ((ListView) start(HistoryListActivity.class).findViewById(R.id.history_train_list)).getCount());
	}

	@Test
	public void selectAllRemovesEveryEntryOfAHistoryLongerThanTheScreen() {
		launch();
		IndexActivity home = start(IndexActivity.class);
		HomeTest.scrollToTheLastPage(home);
		// Twelve visits make a history longer than the screen, so select all must include rows
		// that are not laid out.
		for (int i = 0; i < 12; i++)
			HomeTest.rows(home).getChildAt(i).performClick();
		HistoryListActivity history = start(HistoryListActivity.class);
		click(history, R.id.editBtn);
		click(history, R.id.selectAllButton);
		click(history, R.id.removeButton);
		assertEquals(0, ((ListView) history.findViewById(R.id.history_train_list)).getCount());
		assertEquals(0, ((ListView) start(HistoryListActivity.class).findViewById(R.id.history_train_list)).getCount());
	}

	@Test
	public void aboutUsDialsAndShowsTheWeChatNotes() {
		click(start(MyInfoActivity.class), R.id.aboutUsView);
		AboutUsActivity about = startNext(AboutUsActivity.class);
		// Both phone entries open the dialler with the same tel: number.
		for (int id : new int[] {R.id.phone_pea, R.id.phone_hd}) {
			click(about, id);
			Intent dial = nextIntent();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:027-00000000", dial.getDataString());
		}
		for (int id : new int[] {R.id.qq_pea, R.id.qq_hd}) {
			click(about, id);
			assertEquals("请关注示例公司微信公众号：sample_account", message());
			answer(true);
		}
	}

	static File downloaded() throws Exception {
		// Joins each running thread whose class is named ApkDownloadThread, waiting up to ten
		// seconds, so the file is complete when read; if none is running, it returns at once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getSimpleName().equals("ApkDownloadThread")) {
				t.join(10000);
			}
		}
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "jalrorix.apk"); // the app's own folder
	}

	@Test
	public void updateDownloadsFromTheServerAndRefusesAnApkNotSignedLikeTheApp() throws Exception {
		// The server's apk bytes are read from test resources so the download can be compared byte
		// for byte.
		byte[] apk = Files.readAllBytes(Paths.get(getClass().getResource("/server/files/jalrorix.apk").toURI()));
		server.getData().put("version", "1.1");
		launch();
		start(IndexActivity.class);
		String notice = message();
		assertTrue(notice, notice.startsWith("检测到新版本V1.1，共0.01Mb"));
		answer(true);
		assertArrayEquals(apk, Files.readAllBytes(downloaded().toPath()));
		// Only the bytes are checked; no intent follows the download.
		assertNull(nextIntent());
		// Deleted so that the download from My page writes a fresh file.
		assertTrue(downloaded().delete());
		MyInfoActivity my = start(MyInfoActivity.class);
		click(my, R.id.updateView);
		// The My page update entry shows the same notice as the home page.
		assertEquals(notice, message());
		answer(true);
		assertArrayEquals(apk, Files.readAllBytes(downloaded().toPath()));
		assertNull(nextIntent());
	}

	@Test
	public void updateEntrySaysLatestForTheCurrentVersion() {
		launch();
		click(start(MyInfoActivity.class), R.id.updateView);
		assertEquals("当前已经是最新版本", message());
	}

	@Test
	public void clearImageCacheAfterConfirm() throws Exception {
		ImageLoader loader = JalrorixApplication.getImageLoader();
		String url = AppUtils.getImageUrl() + "logo1.png";
		// Seeds the memory cache with a 4×4 bitmap and the disk cache with one byte under the logo
		// URL; mkdirs gives the save a folder to write into.
		loader.getMemoryCache().put(url, Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565));
		loader.getDiskCache().getDirectory().mkdirs();
		loader.getDiskCache().save(url, new ByteArrayInputStream(new byte[] {1}), null);
		MyInfoActivity my = start(MyInfoActivity.class);
		click(my, R.id.clearCache);
		assertEquals("你确定要清除所有的图片缓存？清理后可能会消耗更多流量", message());
		answer(false);
		// Declining keeps both the memory entry and the disk file.
		assertNotNull(loader.getMemoryCache().get(url));
		assertTrue(loader.getDiskCache().get(url).exists());
		click(my, R.id.clearCache);
		answer(true);
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		assertFalse(loader.getDiskCache().get(url).exists());
		assertEquals("图片缓存清理成功！", message());
	}
}
