/*
 * ScrollView that, after every scroll change, compares its scroll offset with the first child's
 * measured height and tells a BorderListener when the bottom or the top has been reached.
 */
package com.jalrorix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {

	private BorderListener scrollListener;

	private View contentView;

	public BorderScrollView(Context context) {
		super(context);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Bottom is checked first. With content 2000 px tall and an 800 px view, scrollY 1200 gives
	 * 2000 <= 2000 and fires onReachBottom. Content shorter than the view reports bottom even at
	 * scrollY 0.
	 */
	private void checkBorder() {
		if (contentView != null
				&& contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
			if (scrollListener != null) {
				scrollListener.onReachBottom();
			}
		} else if (getScrollY() == 0) {
			if (scrollListener != null) {
				scrollListener.onReachTop();
			}
		}
	}

	public void setBorderListener(BorderListener listener) {
		this.scrollListener = listener;
		// The first child is captured only here and never refreshed, so the listener must be set
		// after the content child has been added.
		if (listener != null && contentView == null) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkBorder();
	}

}
