package com.jalrorix;

import android.view.View;

import com.jalrorix.common.ApkUpdater;

/**
 * Cancels the dialog on any button; only tv_dialog_close starts an update check.
 */
class MyInfoDialogClickListener implements View.OnClickListener {
  final MyInfoActivity myInfoActivity;

  MyInfoDialogClickListener(final MyInfoActivity myInfoActivity) {
    this.myInfoActivity = myInfoActivity;
  }

  @Override
  public void onClick(final View v) {
    myInfoActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) {
      ApkUpdater.downloadAndInstall(myInfoActivity);
    }
  }
}
