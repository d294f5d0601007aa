package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrorix.common.ApkUpdater;

/**
 * Cancels the dialog on any button; only tv_dialog_close starts an update check.
 */
class IndexDialogClickListener implements OnClickListener {
  final IndexActivity indexActivity;

  IndexDialogClickListener(final IndexActivity indexActivity) {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onClick(final View v) {
    indexActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) {
      ApkUpdater.downloadAndInstall(indexActivity);
    }
  }
}
