/*
 * Highlights the bottom tab that matches the page selected in MainActivity's pager. Each selection
 * first resets all tab icons, then picks the tab from the page view's tag rather than from the
 * page position. The third tab also refreshes the pager adapter.
 */
package com.jalrorix;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class MainPageChangeListener implements OnPageChangeListener {
  final MainActivity mainActivity;

  MainPageChangeListener(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public void onPageScrollStateChanged(final int arg0) {
  }

  @Override
  public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
  }

  @Override
  public void onPageSelected(final int page) {
    mainActivity.resetTabIcons();
    // Each page view's tag holds its tab index
    final int index = (Integer) ((View) mainActivity.pageViews.get(page)).getTag();
    if (index == 0) {
      mainActivity.tabIcon1.setImageResource(R.drawable.shouye_green);
      mainActivity.tabLabel1.setTextColor(mainActivity.getResources().getColor(R.color.green));
    } else if (index == 1) {
      mainActivity.tabIcon2.setImageResource(R.drawable.faxian_green);
      mainActivity.tabLabel2.setTextColor(mainActivity.getResources().getColor(R.color.green));
    } else if (index == 2) {
      mainActivity.pagerAdapter.notifyDataSetChanged();
      mainActivity.tabIcon3.setImageResource(R.drawable.myinfo_green);
      mainActivity.tabLabel3.setTextColor(mainActivity.getResources().getColor(R.color.green));
    }
  }
}
