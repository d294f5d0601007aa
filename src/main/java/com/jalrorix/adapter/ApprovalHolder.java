/*
 * Caches one approval row's four text views and the adapter that built the holder.
 */
package com.jalrorix.adapter;

import android.widget.TextView;

class ApprovalHolder {
	TextView nameView;
	TextView teacherView;
	TextView dateView;
	TextView actionView;
	
	final ApprovalAdapter adapter;
	
	ApprovalHolder(ApprovalAdapter adapter){
		this.adapter = adapter;
	}
}
