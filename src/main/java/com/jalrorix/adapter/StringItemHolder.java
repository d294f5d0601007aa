/*
 * Holds the text view of one StringArrayAdapter row and is stored as that row's tag.
 */
package com.jalrorix.adapter;

import android.widget.TextView;

public class StringItemHolder {
	final StringArrayAdapter adapter;
	TextView textView;


	public StringItemHolder(StringArrayAdapter stringArrayAdapter) {
		this.adapter = stringArrayAdapter;
	}
}
