/*
 * Caches the row views that OrderListAdapter.getView looks up once and stores as the row's tag, so
 * recycled rows skip the findViewById calls.
 */
package com.jalrorix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemHolder {
	final OrderListAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView priceView;
	LinearLayout cancelLayout;
	TextView statusView;

	OrderItemHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
