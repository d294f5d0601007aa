package com.jalrorix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one teacher card's five text views and its image view, plus the adapter that created the
 * holder.
 */
class TeacherCardHolder {
	
	TextView nameView;
	TextView subtitleView;
	TextView descView;
	TextView remarkView;
	TextView priceView;
	ImageView imageView;
	
	final TeacherCardAdapter adapter;
	
	TeacherCardHolder(TeacherCardAdapter adapter){
		this.adapter = adapter;
	}
}
