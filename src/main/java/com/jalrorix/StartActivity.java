/*
 * Runs a splash screen that posts an index request carrying the saved account, app version, stored
 * data code and city. The answer goes to VersionCheckCallback along with the current version.
 * After at least 1.5 seconds, the screen opens either the guide screen (on a first start or a
 * changed version) or the main screen. When offline, no request is made and the wait begins at
 * once.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.common.PrefsStore;
import com.jalrorix.c.Account;
import com.jalrorix.c.LocationCache;

import java.util.HashMap;

public class StartActivity extends Activity {
    private Account currentUser;
    Context context;
    Handler splashHandler;
    private long startTime;

    public StartActivity() {
        this.currentUser = null;
        this.splashHandler = new StartHandler(this);
    }

    /**
     * Reading the stored version also writes the current version when they differ. So this returns
     * true only once per installed version, and a second call in the same run returns false.
     */
    private boolean isNewVersion() {
        boolean newVersion = false;
        String prefVersion = PrefsStore.getString(this, "com.jalrorix",
                "LANCHER_VERSION", "");
        String currentVersion = AppUtils
                .getVersion(this);

        if (prefVersion.equalsIgnoreCase("") || !currentVersion
                .equalsIgnoreCase(prefVersion)) {
            newVersion = true;
            PrefsStore.putString(this, "com.jalrorix", "LANCHER_VERSION",
                    currentVersion);
        }

        return newVersion;
    }

    void requestIndex() {
        HashMap params = new HashMap();
        if (this.currentUser != null) {
            // The saved account id and password are sent only when a user is stored.
            params.put("id", this.currentUser.getId());
            params.put("password", this.currentUser.getPassword());
        }
        String currentVersion = AppUtils
                .getVersion(this);
        params.put("version", currentVersion);
        params.put("pageSize", "4");
        params.put("pf", "1");
        String dataCode = PrefsStore.getString(this,
                "com.jalrorix", "DATA_CODE", "");
        // An empty stored data code is left out of the request.
        if (!dataCode.equals("")) {
            params.put("dataCode", dataCode);
        }

        String cityName = CityHelper.getCity(this.context);
        params.put("city", cityName);

        ApiClient.post(this.context, "client_index.html",
                params, new VersionCheckCallback(
                this, currentVersion));
    }

    void waitForSplash() {
        long endTime = System.currentTimeMillis();
        long timeElapsed = endTime - startTime;
        // Example: if the answer arrives 400 ms after onCreate, a SplashDelayThread is started and
        // given 400. At 1500 ms or more, the next screen opens at once.
        if (timeElapsed < 1500L) {
            new SplashDelayThread(this, timeElapsed)
                    .start();
        } else {
            enterNextScreen();
        }
    }

    void enterNextScreen() {
        // Back has left the splash: the pending wait or index answer opens nothing.
        if (isFinishing()) {
            return;
        }
        if (isNewVersion()) {
            Intent intent = new Intent(
                    StartActivity.this,
                    GuideViewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,
                    MainActivity.class);
            startActivity(intent);
        }

        // The splash finishes after starting either screen, so pressing back there doesn't return
        // to it.
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

		LinearLayout launcherLayout = (LinearLayout) this
				.findViewById(R.id.launchLayout);
		launcherLayout.setBackgroundResource(R.drawable.splash_bg);

		context = this;

		currentUser = AppUtils.getCurrentUser(this);

		startTime = System.currentTimeMillis();
		// When offline, the index request is skipped, status code 1003 is set, and the screen goes
		// straight to the minimum-delay wait.
		if (ApiClient.isNetworkAvailable(context))
			requestIndex();
		else {
            LocationCache.getInstance().setStatusCode(1003);
			waitForSplash();
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the splash. Returning true for every key consumes all key presses, so none
        // reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

}
