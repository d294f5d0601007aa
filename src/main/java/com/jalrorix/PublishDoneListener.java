/*
 * Finishes the PublishActivity that the given PublishCallback holds when the dialog button is
 * tapped.
 */
package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

class PublishDoneListener implements OnClickListener{

	final PublishCallback callback;

	PublishDoneListener(PublishCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.finish();
	}


}
