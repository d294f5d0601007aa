package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the dialog on any button; only tv_dialog_close also finishes the activity.
 */
class FindDialogClickListener implements OnClickListener {
  final FindActivity findActivity;

  FindDialogClickListener(final FindActivity findActivity) {
    this.findActivity = findActivity;
  }

  @Override
  public void onClick(final View v) {
    findActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) findActivity.finish();
  }
}
