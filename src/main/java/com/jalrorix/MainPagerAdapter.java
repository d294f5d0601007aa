/*
 * Shows the prebuilt views in MainActivity.pageViews as pager pages. instantiateItem adds the view
 * at a position to the container and returns that view as its key, isViewFromObject compares by
 * identity, and destroyItem removes the view again.
 */
package com.jalrorix;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class MainPagerAdapter extends PagerAdapter {
  final MainActivity mainActivity;

  MainPagerAdapter(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public void destroyItem(final ViewGroup container, final int position, final Object object) {
    // The view is looked up by position rather than taken from object, so pageViews must keep its
    // order while pages are shown.
    container.removeView((View) mainActivity.pageViews.get(position));
  }

  @Override
  public int getCount() {
    return mainActivity.pageViews.size();
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {
    final View pv = (View) mainActivity.pageViews.get(position);
    container.addView(pv);
    return pv;
  }

  @Override
  public boolean isViewFromObject(final View arg0, final Object arg1) {
    return arg0 == arg1;
  }

}
