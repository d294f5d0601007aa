/*
 * Opens an institution's detail through TrainInfoTest.openDetail, taps the second photo in its
 * grid and checks the pager that opens. The pager starts on the tapped photo, and its indicator
 * follows every page change as index plus one over the count. A single tap on a loaded photo
 * finishes the screen, but only once the main looper has run on past the tap.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;

/** Job 12: the photos of an institution, opened from its detail's photo grid. */
public class PhotosTest extends AppHost {

	@Test
	public void swipeShowsCounter_tapCloses() {
		TrainInfoActivity detail = TrainInfoTest.openDetail(1, "博学家教中心");
		((GridView) detail.findViewById(R.id.menu_grid_view)).performItemClick(null, 1, 1);
		ImagePagerActivity photos = startNext(ImagePagerActivity.class);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.viewpager);
		// Grid position 1, clicked above, becomes the starting page, so index 1 of three photos
		// shows as 2/3.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/3", text(photos, R.id.viewpage_indicator));
		pager.setCurrentItem(2);
		assertEquals("3/3", text(photos, R.id.viewpage_indicator));
		pager.setCurrentItem(0);
		assertEquals("1/3", text(photos, R.id.viewpage_indicator));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the swipe and the photo's loading end

		ImageView photo = (ImageView) TrainInfoTest.pageView(pager, 0).findViewById(R.id.photoview);
		// The tap waits for the decoded bitmap, whose description carries width 160, so that the
		// touch events below meet the loaded photo.
		waitFor(() -> shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getDescription().contains("width 160"));
		long now = SystemClock.uptimeMillis(); // a tap in the middle of the photo
		float x = photo.getWidth() / 2, y = photo.getHeight() / 2;
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The up event alone does not close the screen. Only after the looper idles 500 ms with no
		// second down does it finish, which is how one tap is told apart from two.
		assertFalse(photos.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // no second tap follows
		assertTrue(photos.isFinishing());
	}
}
