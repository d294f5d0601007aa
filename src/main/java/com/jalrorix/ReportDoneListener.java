/*
 * Finishes the MyReportActivity held by the given MyReportCallback when the dialog button is
 * tapped.
 */
package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

class ReportDoneListener implements OnClickListener{

	final MyReportCallback callback;

	ReportDoneListener(MyReportCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.finish();
	}


}
