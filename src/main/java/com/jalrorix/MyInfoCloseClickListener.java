package com.jalrorix;

import android.view.View;

/**
 * Cancels the dialog on any button; only rightButton finishes the activity.
 */
class MyInfoCloseClickListener implements View.OnClickListener {
  final MyInfoActivity myInfoActivity;

  MyInfoCloseClickListener(final MyInfoActivity myInfoActivity) {
    this.myInfoActivity = myInfoActivity;
  }

  @Override
  public void onClick(final View v) {
    myInfoActivity.dialog.cancel();
    if (v.getId() == R.id.rightButton) {
      myInfoActivity.finish();
    }
  }
}
