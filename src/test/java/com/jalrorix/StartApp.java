package com.jalrorix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app from its launcher under Robolectric against the API server stand-in,
 * starts each activity the app asks for until the main screen, and prints what it shows. On a
 * first run the guide opens; the start swipes to its last page and presses its button, as a user
 * does. Run it with {@code mvn -q test -Dtest=StartApp}.
 */
public class StartApp extends AppHost {

	@Test
	public void run() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalrorix");
		start(launcher);
		waitFor(() -> nextIntentPending());
		Intent next = pending;
		if (next.getComponent().getClassName().equals(GuideViewActivity.class.getName())) {
			Activity guide = start(next);
			ViewPager pages = (ViewPager) guide.findViewById(R.id.cover_container);
			System.out.println("Guide: " + pages.getAdapter().getCount() + " pages");
			pages.setCurrentItem(pages.getAdapter().getCount() - 1);
			idle();
			findButton(guide.getWindow().getDecorView()).performClick();
			idle();
			next = nextIntent();
		}
		MainActivity main = start(next);
		View home = (View) main.pageViews.get(0);
		waitFor(() -> !texts(home).contains("加载中..."));
		System.out.println("Main screen, home page:");
		for (String text : texts(home)) {
			System.out.println("  " + text);
		}
	}

	private Intent pending;

	private boolean nextIntentPending() {
		pending = nextIntent();
		return pending != null;
	}

	private static Button findButton(View view) {
		if (view instanceof Button && view.isShown()) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = findButton(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
