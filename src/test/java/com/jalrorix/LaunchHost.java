/*
 * Base class for tests that start from the launcher. launch() times how long the splash takes to
 * hand on, launchToMain() walks the guide when the splash opens it, and home() reaches the page
 * MainActivity embeds. splashMillis is the only instance state; each launch() writes it and later
 * assertions read it. fix() must run before launch(), because the app's location request is
 * delivered on the first idle.
 */
package com.jalrorix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

/** Runs the app from its launcher as a user does; tests of the launch and the main screen extend it. */
abstract class LaunchHost extends AppHost {
	/**
	 * Wall-clock time of the last launch(), from starting the launcher to the splash's next
	 * intent; LaunchTest expects at least 1500.
	 */
	long splashMillis;

	/** The device's fix, set before the app's location request is delivered (the first idle). */
	static void fix(double lat, double lng) {
		Location at = new Location(LocationManager.GPS_PROVIDER);
		at.setLatitude(lat);
		at.setLongitude(lng);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
	}

	/** Starts the launcher; returns the intent of the screen the splash opens. */
	Intent launch() {
		long begin = System.currentTimeMillis();
		start(app().getPackageManager().getLaunchIntentForPackage("com.jalrorix"));
		// A one-slot array lets the lambda keep the intent it polls, since captured locals must be
		// effectively final.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextIntent()) != null);
		splashMillis = System.currentTimeMillis() - begin;
		return next[0];
	}

	/** Launches and goes on to the main screen, through the guide's last page when it opens. */
	MainActivity launchToMain() {
		Intent next = launch();
		if (next.getComponent().getClassName().equals(GuideViewActivity.class.getName())) {
			ViewPager pages = (ViewPager) start(next).findViewById(R.id.cover_container);
			// Moves to the last index (count minus one), the only page whose start button shows;
			// the idle lays that page out before the search.
			pages.setCurrentItem(pages.getAdapter().getCount() - 1);
			idle();
			shownStart(pages).performClick();
			next = nextIntent();
		}
		return start(next);
	}

	/** The guide's start button that shows, or null. */
	static View shownStart(ViewPager pages) {
		// Searches the pager's created children, not the adapter's pages; isShown is true only
		// when the button and all its ancestors are visible.
		for (int i = 0; i < pages.getChildCount(); i++) {
			View button = pages.getChildAt(i).findViewById(R.id.guide_start);
			if (button.isShown())
				return button;
		}
		return null;
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static IndexActivity home(MainActivity main) {
		return (IndexActivity) main.getLocalActivityManager().getActivity("shouye");
	}
}
