/*
 * Caches one course row's five text views with the adapter that created it.
 */
package com.jalrorix.adapter;

import android.widget.TextView;

class CourseHolder {
	
	TextView nameView;
	TextView subtitleView;
	TextView descView;
	TextView infoView;
	TextView priceView;
	
	final CourseAdapter adapter;
	
	CourseHolder(CourseAdapter adapter){
		this.adapter = adapter;
	}
}
