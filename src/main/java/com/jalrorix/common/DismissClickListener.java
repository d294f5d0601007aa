/*
 * Click listener that closes the dialog it was built with.
 */
package com.jalrorix.common;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
	private final AlertDialog dialog;
	 DismissClickListener(AlertDialog dialog) {
		 super();
		 this.dialog = dialog;
	 }

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
