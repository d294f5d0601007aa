/*
 * Closes the logout dialog on any button; confirming with tv_dialog_close logs the user out and
 * opens the login screen.
 */
package com.jalrorix;

import android.content.Intent;
import android.view.View;

import com.jalrorix.common.PrefsStore;

class MyInfoLogoutClickListener implements View.OnClickListener {
  final MyInfoActivity myInfoActivity;

  MyInfoLogoutClickListener(final MyInfoActivity myInfoActivity) {
    this.myInfoActivity = myInfoActivity;
  }

  @Override
  public void onClick(final View v) {
    myInfoActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) {
      // Clear the stored user info before showing the login screen
      PrefsStore.putString(myInfoActivity.context, "com.jalrorix", "USER_INFO", null);
      final Intent intent = new Intent(myInfoActivity, LoginActivity.class);
      // Request code 1 returns the login screen's result to MyInfoActivity's onActivityResult
      // under that code.
      myInfoActivity.startActivityForResult(intent, 1);
    }
  }
}
