package com.jalrorix.common;

import android.app.Activity;

public class ApkUpdater {
	public static void checkForUpdate(Activity activity){
		new ApkDownloadThread(activity).start();
	}
}
