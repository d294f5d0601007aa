/*
 * Switches MainActivity's pager to the tapped bottom tab and highlights that tab's icon and label
 * in green; any other view id is ignored.
 */
package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

class MainTabClickListener implements OnClickListener {
  final MainActivity mainActivity;

  MainTabClickListener(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.tab_one:
        // Here a tab is highlighted by fixed index. If MainPageChangeListener is attached to the
        // pager, it highlights by page tag as well, so the two agree only while the view at page i
        // is tagged i.
        mainActivity.pager.setCurrentItem(0);
        mainActivity.resetTabIcons();
        mainActivity.tabIcon1.setImageResource(R.drawable.shouye_green);
        mainActivity.tabLabel1.setTextColor(mainActivity.getResources().getColor(R.color.green));
        break;
      case R.id.tab_two:
        mainActivity.pager.setCurrentItem(1);
        mainActivity.resetTabIcons();
        mainActivity.tabIcon2.setImageResource(R.drawable.faxian_green);
        mainActivity.tabLabel2.setTextColor(mainActivity.getResources().getColor(R.color.green));
        break;
      case R.id.tab_three:
        mainActivity.pager.setCurrentItem(2);
        mainActivity.resetTabIcons();
        mainActivity.tabIcon3.setImageResource(R.drawable.myinfo_green);
        mainActivity.tabLabel3.setTextColor(mainActivity.getResources().getColor(R.color.green));
        break;
    }
  }
}
