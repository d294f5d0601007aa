/*
 * Caches the icon and label views of one row, with the adapter that created the holder.
 */
package com.jalrorix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class IconLabelHolder {
	ImageView image;
	TextView label;
	final IconLabelAdapter adapter;

	public IconLabelHolder(IconLabelAdapter ref) {
		adapter = ref;
	}
}
