/*
 * Listens for page changes of the detail tabs, but all three callbacks are empty. It keeps the
 * TrainInfoActivity passed to its constructor. Scrolling, settling or selecting a tab page runs no
 * code here, so any reaction to a page change has to be written into these methods.
 */
package com.jalrorix;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Page changes of the detail tabs, forwarded by the TabPageIndicator, which highlights the
 * selected tab itself; the detail screen keeps no other per-tab state to update.
 */
class TrainInfoPageListener implements OnPageChangeListener {
  final TrainInfoActivity trainInfoActivity;

  TrainInfoPageListener(final TrainInfoActivity trainInfoActivity) {
    this.trainInfoActivity = trainInfoActivity;
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }

  @Override
  public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
  }
}
