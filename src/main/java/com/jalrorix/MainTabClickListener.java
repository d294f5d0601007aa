package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Moves the pager and highlights the clicked tab directly. setCurrentItem also triggers
 * MainPageChangeListener when the page changes.
 */
class MainTabClickListener implements OnClickListener {
  final MainActivity mainActivity;

  MainTabClickListener(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.tab_one:
        mainActivity.pager.setCurrentItem(0);
        // The reset runs after setCurrentItem, so the clicked tab ends highlighted whatever the
        // page listener did.
        mainActivity.resetTabIcons();
        mainActivity.tabIcon1.setImageResource(2130837593);
        mainActivity.tabLabel1.setTextColor(mainActivity.getResources().getColor(2130968578));
        break;
      case R.id.tab_two:
        mainActivity.pager.setCurrentItem(1);
        mainActivity.resetTabIcons();
        mainActivity.tabIcon2.setImageResource(2130837527);
        mainActivity.tabLabel2.setTextColor(mainActivity.getResources().getColor(2130968578));
        break;
      case R.id.tab_three:
        mainActivity.pager.setCurrentItem(2);
        mainActivity.resetTabIcons();
        mainActivity.tabIcon3.setImageResource(2130837568);
        mainActivity.tabLabel3.setTextColor(mainActivity.getResources().getColor(2130968578));
        break;
    }
  }
}
