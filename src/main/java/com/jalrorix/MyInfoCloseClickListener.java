package com.jalrorix;

import android.view.View;

/**
 * Cancels the dialog on any button; only tv_dialog_close finishes the activity.
 */
class MyInfoCloseClickListener implements View.OnClickListener {
  final MyInfoActivity myInfoActivity;

  MyInfoCloseClickListener(final MyInfoActivity myInfoActivity) {
    this.myInfoActivity = myInfoActivity;
  }

  @Override
  public void onClick(final View v) {
    myInfoActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) {
      myInfoActivity.finish();
    }
  }
}
