/*
 * Opens the detail screen for an institution tapped on the index screen and passes its id and name
 * as tid and tname. It records the click under a fixed source label before starting the screen.
 */
package com.jalrorix;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalrorix.common.ClickTracker;
import com.jalrorix.c.Institution;

class IndexItemClickListener implements OnClickListener {
  final IndexActivity indexActivity;

  IndexItemClickListener(final IndexActivity indexActivity) {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent(indexActivity.context, TrainInfoActivity.class);
    // The view's tag holds the item's list index
    final Institution ins = (Institution) indexActivity.items.get(Integer.parseInt(v.getTag().toString()));
    intent.putExtra("tid", ins.getId());
    intent.putExtra("tname", ins.getName());
    ClickTracker.track(indexActivity.context, ins, "热门机构");
    indexActivity.startActivity(intent);
  }
}
