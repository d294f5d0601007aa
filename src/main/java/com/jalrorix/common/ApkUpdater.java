package com.jalrorix.common;

import android.app.Activity;

public class ApkUpdater {
	public static void checkForUpdate(Activity activity){
		Thread apkDownloadThread = new ApkDownloadThread(activity);
		apkDownloadThread.start();
	}
}
