/*
 * Extends AppHost with helpers that drive LoginActivity and read the stored user. logIn types into
 * the form, clicks, and waits until the activity finishes, so a refused login ends the test with a
 * timeout. later moves the main looper's clock forward, which runs countdowns without real
 * waiting.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.jalrorix.common.AppUtils;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Form filling, dialog reading and logging in through LoginActivity for the account tests. */
abstract class AccountHost extends AppHost {
	static final String DEMO = "13812345678";

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.phone_edit, phone);
		type(login, R.id.pwd_edit, password);
		click(login, R.id.loginBtn);
		waitFor(() -> login.isFinishing());
	}

	static String userPhone() {
		// null when no user is stored, else that user's phone.
		return AppUtils.getCurrentUser(RuntimeEnvironment.getApplication()) == null ? null
				: AppUtils.getCurrentUser(RuntimeEnvironment.getApplication()).getPhone();
	}

	static void later(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static void assertNext(Class<?> type) {
		assertEquals(type.getName(), nextIntent().getComponent().getClassName());
	}
}
