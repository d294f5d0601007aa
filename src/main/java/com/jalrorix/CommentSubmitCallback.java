/*
 * Handles the reply to a comment submission. onFinish re-enables the submit button and dismisses
 * the progress dialog, and errors are shown as a message. A success reply opens a dialog whose
 * confirm button closes CommentActivity.
 */
package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;

import org.json.JSONObject;

class CommentSubmitCallback extends ApiCallback {
  /**
   * CommentSubmitDialogClickListener also reads this field, and it is that listener's only route
   * to the activity.
   */
  final CommentActivity commentActivity;

  CommentSubmitCallback(final CommentActivity commentActivity) {
    this.commentActivity = commentActivity;
  }

  @Override
  public void onFinish() {
    commentActivity.submitButton.setEnabled(true);
    ProgressDialogUtils.dismiss();
  }

  @Override
  public void onError(final int code, final String message) {
    DialogUtils.showMessage(commentActivity.context, message);
  }

  @Override
  public void onSuccess(final JSONObject response) {
    if (ApiClient.checkSuccess(commentActivity.context, response))
      DialogUtils.showCustomDialog(commentActivity.context, "提示", "评论成功，点击确定返回", "确定",
          new CommentSubmitDialogClickListener(this));
  }
}
