/*
 * Brings the app to MainActivity with launchToMain from LaunchHost. Once the home page's loading
 * text is gone, it prints each of the page's texts on its own line. It asserts nothing itself.
 */
package com.jalrorix;

import android.view.View;

import org.junit.Test;

/**
 * The start: runs the app from its launcher under Robolectric against the API server stand-in,
 * starts each activity the app asks for until the main screen, and prints what its home page
 * shows. On a first run the guide opens; the start swipes to its last page and presses its button,
 * as a user does. Run it with {@code mvn -q test -Dtest=StartApp}.
 */
public class StartApp extends LaunchHost {

	@Test
	public void run() {
		MainActivity main = launchToMain();
		View page = home(main).getWindow().getDecorView();
		waitFor(() -> !texts(page).contains("加载中..."));
		System.out.println("Main screen, home page:");
		for (String text : texts(page)) {
			System.out.println("  " + text);
		}
	}
}
