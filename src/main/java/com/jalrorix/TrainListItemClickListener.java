/*
 * Opens the institution detail screen for a tapped row of TrainListActivity. It passes the
 * institution's id and name as tid and tname after recording the click.
 */
package com.jalrorix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalrorix.common.ClickTracker;
import com.jalrorix.c.Institution;

class TrainListItemClickListener implements OnItemClickListener {
  final TrainListActivity trainListActivity;

  TrainListItemClickListener(final TrainListActivity trainListActivity) {
    this.trainListActivity = trainListActivity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    // position indexes trainList directly; the footer line comes one past it and opens nothing.
    if (position >= trainListActivity.trainList.size()) return;
    Intent intent = new Intent(trainListActivity.context, TrainInfoActivity.class);
    final Institution institution = (Institution) trainListActivity.trainList.get(position);
    intent.putExtra("tid", institution.getId());
    intent.putExtra("tname", institution.getName());
    // The screen title serves as the source label, so clicks are tracked under whatever title this
    // list shows, unlike the index screen's fixed label.
    ClickTracker.track(trainListActivity.context, institution, trainListActivity.titleText.getText().toString());
    trainListActivity.startActivity(intent);
  }
}
