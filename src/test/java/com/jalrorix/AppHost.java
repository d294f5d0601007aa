/*
 * Each test gets a fresh ApiServer on a free port, and system properties point the app's API and
 * image addresses at it. After the test it cancels pending ApiClient answers, stops the image
 * loader, restores the saved flags and stops the server. The helpers do what a user and the system
 * would: start activities from intents, click views, and drain the main looper after each action.
 * waitFor and message wait for HTTP running on pool threads, polling until the main thread has
 * received the answer.
 */
package com.jalrorix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.jalrorix.c.LocationCache;
import com.jalrorix.common.ApiClient;
import com.jalrorix.server.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the app under Robolectric: the API server stand-in on 127.0.0.1 with
 * the app's address settings pointed at it, Android 15's SDK-sandbox flag switched off while the
 * app runs (LocalActivityManager fails on it here), and activities started as a device starts
 * them. Tests extend it; the start command (StartApp) runs through it too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected ApiServer server;
	private FeatureFlags savedFlags;

	@Before
	public void startHost() {
		// Port 0 lets the server pick a free port, read back with getPort.
		server = ApiServer.start(0);
		String url = "http://127.0.0.1:" + server.getPort() + "/";
		System.setProperty("jalrorix.api", url);
		System.setProperty("jalrorix.image", url);
		// Saved so that stopHost can put the original flags back for the next test.
		savedFlags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// LocationCache lives as long as the process: no fix or notice of another run may show.
		ReflectionHelpers.setStaticField(LocationCache.class, "instance", null);
	}

	@After
	public void stopHost() {
		// Cancelling first drops the callbacks of requests still running, so they never reach this
		// test's finished activities.
		ApiClient.cancelAll();
		JalrorixApplication.getImageLoader().stop(); // no late image of this run lands in the next one's caches
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", savedFlags);
		server.stop();
	}

	/** Starts an activity from an intent, as the system does. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must name its class; an
			// unknown name fails the test as an AssertionError.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup takes the activity through create, start and resume; idle then runs whatever
			// they posted.
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The next activity the app asked to start, or null. */
	protected static Intent nextIntent() {
		// Each call takes the intent it returns off the queue, so two calls see two different
		// starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the next activity the app asked for, which must be of the given class. */
	protected static <T extends Activity> T startNext(Class<T> expected) {
		Intent intent = nextIntent();
		assertNotNull("no activity started", intent);
		// The started class's name is the failure message, so a mismatch shows which activity was
		// opened instead.
		assertTrue(intent.getComponent().getClassName(),
				intent.getComponent().getClassName().equals(expected.getName()));
		return start(intent);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (work on other threads, HTTP), or fails. */
	protected static void waitFor(Callable<Boolean> condition) {
		// Ten seconds of wall time, e.g. a request that never answers fails here as timed out.
		long deadline = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < deadline);
				// The sleep gives pool threads time to post their answers; idle then runs those
				// answers before the condition is tested again.
				Thread.sleep(10);
				idle();
			}
		} catch (Exception e) {
			// Only exceptions from the condition are wrapped; the timeout's AssertionError is an
			// Error and passes through unchanged.
			throw new AssertionError(e);
		}
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last, once no request is in progress; null when none shows. */
	protected static String message() {
		// A showing progress dialog means a request is still running, so waiting for it to close
		// makes the result the answer's message.
		waitFor(() -> !(latestDialog() instanceof ProgressDialog && latestDialog().isShowing()));
		Dialog dialog = latestDialog();
		// A dismissed last dialog counts as none, and so does one without the message view.
		TextView text = dialog == null || !dialog.isShowing() ? null
				: (TextView) dialog.findViewById(R.id.tv_dialog_message);
		return text == null ? null : text.getText().toString();
	}

	/** Presses the last dialog's OK or cancel button. */
	protected static void answer(boolean ok) {
		click(latestDialog().getWindow().getDecorView(), ok ? R.id.tv_dialog_close : R.id.tv_dialog_cancel);
	}

	protected static void click(View root, int id) {
		View view = root.findViewById(id);
		assertNotNull("no view " + id, view);
		// performClick returns false when the view has no click listener, which fails the test.
		assertTrue(view.performClick());
		idle();
	}

	/** The texts of the visible text views under root, in layout order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A hidden view hides its whole subtree; the walk is depth first, parent before children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
