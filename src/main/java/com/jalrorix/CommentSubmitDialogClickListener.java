package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Confirm button of the success dialog; it calls submitComment on the owning activity.
 */
class CommentSubmitDialogClickListener implements OnClickListener {
  final CommentSubmitCallback owner;

  CommentSubmitDialogClickListener(final CommentSubmitCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View v) {
    owner.commentActivity.submitComment();
  }
}
