// Stand-in for the circle page indicator widget: one dot per pager page, the current one filled,
// the others outlined; follows the pager as its page listener.
package com.jalrorix.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements OnPageChangeListener {
	private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint outlined = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentItem;

	/**
	 * Ignores attrs: the 3dp radius and white dots are fixed, where the library reads them from
	 * style attributes.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		filled.setColor(Color.WHITE);
		filled.setStyle(Paint.Style.FILL);
		outlined.setColor(Color.WHITE);
		outlined.setStyle(Paint.Style.STROKE);
		outlined.setStrokeWidth(density);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		currentItem = pager.getCurrentItem();
		invalidate();
	}

	/** Page whose dot is filled. */
	public int getCurrentItem() {
		return currentItem;
	}

	/** Number of dots: the pager adapter's page count, 0 without a pager. */
	public int getCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		float step = radius * 3;
		float x = (getWidth() - step * (count - 1)) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * step, y, radius, i == currentItem ? filled : outlined);
		}
	}

	/**
	 * Empty, so the dot jumps on selection instead of following the scroll as the library's does.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentItem = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
