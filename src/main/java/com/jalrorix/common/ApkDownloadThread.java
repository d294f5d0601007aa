/*
 * Downloads the app's APK from the API server on a background thread, saves it in the app's
 * private files directory, and hands it to the system installer only when it has this app's
 * package name and exactly the same signing certificates as the installed app. run streams the
 * HTTP body to disk, then calls isSignedLikeThisApp, and only on true makes the file
 * world-readable and fires an ACTION_VIEW intent. Network and IO failures are printed and end the
 * thread without telling the user.
 */
package com.jalrorix.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	private final Activity activity;

	ApkDownloadThread(Activity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(AppUtils.getApiUrl() + "jalrorix.apk");
		HttpResponse response;
		try {
			response = client.execute(request);

			HttpEntity httpEntity = response.getEntity();
			InputStream is = httpEntity.getContent();
			FileOutputStream fos = null;
			if (is != null) {
				// The app's own folder: no other app can swap the file between the check and the install.
				File file = new File(activity.getFilesDir(), "jalrorix.apk");
				fos = new FileOutputStream(file);
				byte[] bfile = new byte[1024];
				int ch;
				try {
					// read returns the number of bytes it actually filled, so only ch bytes are
					// written: for a 2500-byte body the last chunk holds 452 bytes.
					while ((ch = is.read(bfile)) != -1) {
						fos.write(bfile, 0, ch);
					}
					fos.flush();
				} finally {
					is.close();
					fos.close();
				}
			}
			File apkFile = new File(activity.getFilesDir(), "jalrorix.apk");
			// A rejected file stays on disk, but the installer is never started.
			if (!isSignedLikeThisApp(apkFile)) {
				return;
			}
			// The installer reads it; only the app can write it.
			apkFile.setReadable(true, false);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean isSignedLikeThisApp(File apkFile) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Signatures are compared as sets, so order does not matter: {A,B} equals {B,A}, but
			// {A} against {A,B} fails, as does any extra or missing certificate.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
