package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancels the dialog on any button; only tv_dialog_close finishes the activity.
 */
class IndexCancelClickListener implements OnClickListener {
  final IndexActivity indexActivity;

  IndexCancelClickListener(final IndexActivity indexActivity) {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onClick(final View v) {
    indexActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) indexActivity.finish();
  }
}
