/*
 * Checks MainActivity's three tabs and its exit confirmation. A tab click or a pager change
 * colours the matching label green and the other two gray. Back on any of the three embedded pages
 * asks before finishing. colors reads the labels in tab order, and back sends a full key press and
 * idles so the dialog exists before it is read.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Jobs 3 main tabs, 7 exit confirm. */
public class MainScreenTest extends LaunchHost {

	@Test
	public void tabClickOrSwipeHighlightsTheTabOfItsPage() {
		MainActivity main = start(MainActivity.class);
		// The pager's pages are activities kept in the local activity manager under "shouye",
		// "find" and "myinfo".
		assertTrue(main.getLocalActivityManager().getActivity("find") instanceof FindActivity);
		assertTrue(main.getLocalActivityManager().getActivity("myinfo") instanceof MyInfoActivity);
		// Colours are resolved from resources, so they compare as exact ints with
		// getCurrentTextColor.
		int on = main.getResources().getColor(R.color.green), off = main.getResources().getColor(R.color.font_gray);
		click(main.getWindow().getDecorView(), R.id.tab_two);
		assertEquals(1, main.pager.getCurrentItem());
		assertEquals(Arrays.asList(off, on, off), colors(main));
		main.pager.setCurrentItem(2); // a swipe
		idle();
		assertEquals(Arrays.asList(off, off, on), colors(main));
	}

	@Test
	public void backOnHomeFindAndMyAsksAndOkFinishes() {
		int[] tabs = { R.id.tab_one, R.id.tab_two, R.id.tab_three };
		String[] pages = { "shouye", "find", "myinfo" };
		// Each pass starts a fresh MainActivity, so one answer cannot leave a dialog for the next
		// tab.
		for (int i = 0; i < 3; i++) {
			MainActivity main = start(MainActivity.class);
			Activity page = main.getLocalActivityManager().getActivity(pages[i]);
			click(main.getWindow().getDecorView(), tabs[i]);
			back(main);
			assertEquals("你确定要退出吗？", message());
			assertFalse(page.isFinishing()); // it waits for the answer
			if (i == 0) {
				Dialog asked = latestDialog();
				// Cancel dismisses the dialog and keeps the page, so a second Back must ask again.
				click(asked.getWindow().getDecorView(), R.id.tv_dialog_cancel);
				assertFalse(asked.isShowing() || page.isFinishing());
				back(main);
			}
			// the page finishes (on a device its ActivityGroup, MainActivity, finishes with it)
			click(latestDialog().getWindow().getDecorView(), R.id.tv_dialog_close);
			assertTrue(page.isFinishing());
		}
	}

	static List<Integer> colors(MainActivity main) {
		return Arrays.asList(main.tabLabel1.getCurrentTextColor(), main.tabLabel2.getCurrentTextColor(),
				main.tabLabel3.getCurrentTextColor());
	}

	static void back(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Down and then up are dispatched as a real press delivers them, and the idle lets the
		// dialog appear.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
