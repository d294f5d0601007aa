/*
 * Caches a text row's label and its background container.
 */
package com.jalrorix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TextListHolder {
	TextView label;
	LinearLayout container;
}
