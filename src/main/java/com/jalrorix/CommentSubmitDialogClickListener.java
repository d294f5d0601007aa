package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Confirm button of the success dialog; it closes the comment screen.
 */
class CommentSubmitDialogClickListener implements OnClickListener {
  final CommentSubmitCallback owner;

  CommentSubmitDialogClickListener(final CommentSubmitCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View v) {
    owner.commentActivity.close();
  }
}
