/*
 * Cancels PublishActivity's dialog on any tap, and also finishes the activity when the tapped view
 * is tv_dialog_close.
 */
package com.jalrorix;

import android.view.View;

class PublishCancelListener implements android.view.View.OnClickListener{

	final PublishActivity activity;

	PublishCancelListener(PublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
		if(v.getId() == R.id.tv_dialog_close){
			activity.finish();
		}
	}


}
