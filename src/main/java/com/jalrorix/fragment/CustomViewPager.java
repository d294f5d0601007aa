/*
 * A ViewPager that ignores touch, so pages change only through code. swipeEnabled starts false and
 * nothing in the class sets it, so both touch handlers always return false without calling
 * ViewPager.
 */
package com.jalrorix.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	private boolean swipeEnabled = false;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting leaves touch events to the child page views.
		if (!swipeEnabled)
			return false;
		return super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnabled)
			return false;
		return super.onTouchEvent(ev);

	}

}
