/*
 * Holds one evaluation row's five text views and the adapter that created the holder.
 */
package com.jalrorix.adapter;

import android.widget.TextView;

class EvaluationHolder {
	TextView titleView;
	TextView matchView;
	TextView contentView;
	TextView statusView;
	TextView timeView;
	
	final EvaluationAdapter adapter;
	
	EvaluationHolder(EvaluationAdapter adapter){
		this.adapter = adapter;
	}


}
