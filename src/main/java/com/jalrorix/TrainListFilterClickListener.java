/*
 * Handles the header buttons and the three filter tabs of TrainListActivity. The category, area
 * and sort tabs share one drop-down panel. Tapping a tab opens the panel filled with that tab's
 * options, tapping it again closes it, and tapping another tab switches the panel to that tab.
 * selectedTab and filterOpen on the activity record which tab owns the panel and whether it is
 * showing, and TrainListFilterItemClickListener reads both when an option is picked.
 */
package com.jalrorix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.common.ListViewUtils;
import com.jalrorix.c.CourseDictionary;

class TrainListFilterClickListener implements OnClickListener {
  final TrainListActivity trainListActivity;

  TrainListFilterClickListener(final TrainListActivity trainListActivity) {
    this.trainListActivity = trainListActivity;
  }

  @Override
  public void onClick(final View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.keyButton:
        // Opens TrainInfoActivity without the tid and tname extras that a list tap passes.
        intent = new Intent(trainListActivity, TrainInfoActivity.class);
        trainListActivity.startActivity(intent);
        break;
      case R.id.title_back_btn:
        trainListActivity.finish();
        break;
      case R.id.mask_view:
        // Tapping the mask closes the panel and restores every tab's style without picking an
        // option.
        trainListActivity.filterPanel.setVisibility(View.GONE);
        trainListActivity.filterOpen = false;
        trainListActivity.resetTabStyle();
        break;
      case R.id.category_tab:
        // Switching to another tab closes the open filter first
        if (trainListActivity.selectedTab != null && trainListActivity.selectedTab != trainListActivity.categoryTab) {
          trainListActivity.resetTabStyle();
          trainListActivity.filterOpen = false;
        }
        // Example: with the area panel open, tapping category resets the styles and clears
        // filterOpen above, so the branch below opens the category panel; a second tap on category
        // then closes it.
        trainListActivity.selectedTab = trainListActivity.categoryTab;
        // d is declared in this case but is also assigned in the area and sort cases, because a
        // switch body is one scope; moving this case would break them.
        Drawable d;
        if (!trainListActivity.filterOpen) {
          d = trainListActivity.getResources().getDrawable(R.drawable.unfold);
          trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.green));
          trainListActivity.filterPanel.setVisibility(View.VISIBLE);
          // The options are the sub-categories for the activity's position, with the "any" entry
          // first, so sub-categories A and B give "不限", A, B.
          final String[] cat = AppUtils.prependItem(
              CityHelper.getSubCategories(trainListActivity.context)[trainListActivity.position], "不限");
          // The tab's current text goes in with the options; it holds the last option picked or
          // the tab's default label.
          trainListActivity.filterAdapter.setLabels(cat, trainListActivity.selectedTab.getText().toString());
          // setHeightToContent runs after setLabels, so it works on the new option rows.
          ListViewUtils.setHeightToContent(trainListActivity.filterList);
          trainListActivity.filterAdapter.notifyDataSetChanged();
          trainListActivity.filterOpen = true;
        } else {
          d = trainListActivity.getResources().getDrawable(R.drawable.fold);
          trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.page_title));
          trainListActivity.filterPanel.setVisibility(View.GONE);
          trainListActivity.filterOpen = false;
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its minimum size first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        trainListActivity.selectedTab.setCompoundDrawables(null, null, d, null);
        break;
      case R.id.area_tab:
        if (trainListActivity.selectedTab != null && trainListActivity.selectedTab != trainListActivity.areaTab) {
          trainListActivity.resetTabStyle();
          trainListActivity.filterOpen = false;
        }
        trainListActivity.selectedTab = trainListActivity.areaTab;
        if (!trainListActivity.filterOpen) {
          d = trainListActivity.getResources().getDrawable(R.drawable.unfold);
          trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.green));
          trainListActivity.filterPanel.setVisibility(View.VISIBLE);
          // Area options come straight from areaNames, with no extra entry added.
          trainListActivity.filterAdapter.setLabels(trainListActivity.areaNames,
              trainListActivity.selectedTab.getText().toString());
          ListViewUtils.setHeightToContent(trainListActivity.filterList);
          trainListActivity.filterAdapter.notifyDataSetChanged();
          trainListActivity.filterOpen = true;
        } else {
          d = trainListActivity.getResources().getDrawable(R.drawable.fold);
          trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.page_title));
          trainListActivity.filterPanel.setVisibility(View.GONE);
          trainListActivity.filterOpen = false;
        }
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        trainListActivity.selectedTab.setCompoundDrawables(null, null, d, null);
        break;
      case R.id.sort_tab:
        if (trainListActivity.selectedTab != null && trainListActivity.selectedTab != trainListActivity.sortTab) {
          trainListActivity.resetTabStyle();
          trainListActivity.filterOpen = false;
        }
        trainListActivity.selectedTab = trainListActivity.sortTab;
        if (!trainListActivity.filterOpen) {
          d = trainListActivity.getResources().getDrawable(R.drawable.unfold);
          trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.green));
          trainListActivity.filterPanel.setVisibility(View.VISIBLE);
          // Sort options come from the fixed CourseDictionary.sortOptions list.
          trainListActivity.filterAdapter.setLabels(CourseDictionary.sortOptions,
              trainListActivity.selectedTab.getText().toString());
          ListViewUtils.setHeightToContent(trainListActivity.filterList);
          trainListActivity.filterAdapter.notifyDataSetChanged();
          trainListActivity.filterOpen = true;
        } else {
          d = trainListActivity.getResources().getDrawable(R.drawable.fold);
          trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.page_title));
          trainListActivity.filterPanel.setVisibility(View.GONE);
          trainListActivity.filterOpen = false;
        }
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        trainListActivity.selectedTab.setCompoundDrawables(null, null, d, null);
        break;
    }
  }
}
