/*
 * A single static dialog is shared by all callers; dismiss does nothing when none exists and
 * clears the reference, so the old dialog is no longer held.
 */
package com.jalrorix.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: show replaces the one shown before.
 */
public class ProgressDialogUtils {

	private static ProgressDialog dialog;

	public static void show(Context context, String msg, boolean cancelable) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
	}
}
