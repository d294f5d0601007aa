/*
 * Sets a ListView's height to fit at most its first seven rows plus the dividers between them.
 */
package com.jalrorix.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	public static void setHeightToContent(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		} else {
			int sum = 0;
			int n = 0;
			for (; n < adapter.getCount(); n++) {
				if (n == 7) { break; }
				View view = adapter.getView(n, null, listView);
				view.measure(0, 0);
				sum += view.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows: three rows of 40 px with a 2 px divider give 124; no
			// rows give 0.
			params.height = sum + listView.getDividerHeight() * Math.max(n - 1, 0);
			listView.setLayoutParams(params);
			listView.setPadding(0, 0, 0, 0);
		}
	}
}
