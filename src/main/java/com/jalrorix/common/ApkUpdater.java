/*
 * Starts the APK download-and-install thread and returns at once.
 */
package com.jalrorix.common;

import android.app.Activity;

public class ApkUpdater {
	public static void downloadAndInstall(Activity activity){
		new ApkDownloadThread(activity).start();
	}
}
