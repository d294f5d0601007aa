/*
 * LinearLayout that fills itself from a BaseAdapter like a non-scrolling list. Each added item
 * view is tagged with its position and given the click listener stored by setOnClickListener.
 */
package com.jalrorix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class LinearLayoutForListView extends LinearLayout {
	private BaseAdapter adapter;
	private OnClickListener clickListener = null;

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Only appends: with 3 children and 5 items, it creates views for positions 3 and 4, and
	 * existing children are neither rebound nor removed. setAdapter must be called first, and the
	 * listener must be set before this call to reach new items.
	 */
	public void addItemViews() {
		int itemCount = adapter.getCount();
		int childCount = this.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View v;

			if (i >= childCount) {
				v = adapter.getView(i, null, null);
				v.setTag(Integer.valueOf(i));
				v.setOnClickListener(clickListener);
				this.addView(v, i);
			}
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stored for item views instead of being set on the layout, so the layout itself gets no
		// click listener. A listener can read the clicked position from the view's tag.
		this.clickListener = l;
	}

}
