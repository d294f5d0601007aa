/*
 * Closes the RegActivity held by the given register callback when clicked.
 */
package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭窗体
 * 
 * 
 */
class ReturnClickListener implements OnClickListener {
	final RegLoginCallback callback ;
	ReturnClickListener(RegLoginCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		callback.activity.finish();
	}
}
