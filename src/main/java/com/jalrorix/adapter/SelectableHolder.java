/*
 * Caches a training row's three texts, its checkbox, image and clickable container, plus the
 * adapter whose listeners these views feed.
 */
package com.jalrorix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SelectableHolder {
	TextView nameView;
	TextView dateView;
	TextView codeView;
	CheckBox checkBox;
	ImageView image;
	LinearLayout container;
	
	final SelectableTrainAdapter adapter;
	
	SelectableHolder(SelectableTrainAdapter adapter){
		this.adapter = adapter;
	}

}
