/*
 * Caches a banner row's image view and the adapter that created the holder.
 */
package com.jalrorix.adapter;

import android.widget.ImageView;

class ImageOnlyHolder {
	ImageView image;
	
	final ImageOnlyAdapter adapter;
	
	ImageOnlyHolder(ImageOnlyAdapter adapter){
		this.adapter = adapter;
	}
}
