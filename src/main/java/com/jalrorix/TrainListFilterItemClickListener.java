/*
 * Applies an option picked from the filter panel. It marks the position in filterAdapter, resets
 * the selected tab's arrow and colour, writes the option's label as the tab text, closes the
 * panel, then calls refresh on the activity.
 */
package com.jalrorix;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.c.CourseDictionary;

class TrainListFilterItemClickListener implements OnItemClickListener {
  final TrainListActivity trainListActivity;

  TrainListFilterItemClickListener(final TrainListActivity trainListActivity) {
    this.trainListActivity = trainListActivity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    trainListActivity.filterAdapter.setPosition(position);
    final Drawable d = trainListActivity.getResources().getDrawable(R.drawable.fold);
    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
    trainListActivity.selectedTab.setCompoundDrawables(null, null, d, null);
    String opt = "";
    // Each branch rebuilds the same option list that TrainListFilterClickListener showed for that
    // tab, so position indexes it directly, and the two lists must stay in step. Example:
    // sub-categories A and B give "不限", A, B, and position 2 yields B.
    if (trainListActivity.selectedTab == trainListActivity.categoryTab) {
      final String[] cat = AppUtils.prependItem(
          CityHelper.getSubCategories(trainListActivity.context)[trainListActivity.position], "不限");
      opt = cat[position];
      // The "any" option shows the tab's default label again
      if (opt.equals("不限")) {
        opt = "种类";
      }
    } else if (trainListActivity.selectedTab == trainListActivity.areaTab) {
      opt = trainListActivity.areaNames[position];
    } else if (trainListActivity.selectedTab == trainListActivity.sortTab) {
      opt = CourseDictionary.sortOptions[position];
    }
    // When the panel reopens, TrainListFilterClickListener passes this text back to setLabels.
    trainListActivity.selectedTab.setText(opt);
    trainListActivity.selectedTab.setTextColor(trainListActivity.getResources().getColor(R.color.page_title));
    trainListActivity.filterPanel.setVisibility(View.GONE);
    trainListActivity.filterOpen = false;
    trainListActivity.refresh();
  }
}
