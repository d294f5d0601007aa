/*
 * Updates the image counter text each time a page is selected; the scroll callbacks do nothing.
 */
package com.jalrorix;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ImagePagerPageListener implements OnPageChangeListener {
  final ImagePagerActivity imagePagerActivity;

  ImagePagerPageListener(final ImagePagerActivity imagePagerActivity) {
    this.imagePagerActivity = imagePagerActivity;
  }

  @Override
  public void onPageScrollStateChanged(final int arg0) {
  }

  @Override
  public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
  }

  @Override
  public void onPageSelected(final int pos) {
    // Positions count from 0, so selecting the first of 5 images passes 1 and 5 to the
    // image_counter format.
    final String text = imagePagerActivity.getString(R.string.image_counter,
        pos + 1, imagePagerActivity.pager.getAdapter().getCount());
    imagePagerActivity.counterText.setText(text);
  }
}
