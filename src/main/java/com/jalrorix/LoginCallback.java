package com.jalrorix;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DataEncoder;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PasswordEncoder;
import com.jalrorix.common.PrefsStore;
import com.jalrorix.common.ProgressDialogUtils;

import org.json.JSONObject;

/**
 * Keeps the entered phone and password so they can be stored with the login response.
 */
class LoginCallback extends ApiCallback {
  final LoginActivity loginActivity;
  private final String phone;
  private final String password;

  LoginCallback(final LoginActivity loginActivity, final String phone, final String password) {
    this.loginActivity = loginActivity;
    this.phone = phone;
    this.password = password;
  }

  @Override
  public void onFinish() {
    ProgressDialogUtils.dismiss();
    loginActivity.loginButton.setEnabled(true);
  }

  @Override
  public void onError(final int code, final String message) {
    DialogUtils.showMessage(loginActivity, message);
  }

  @Override
  public void onSuccess(final JSONObject response) {
    if (ApiClient.checkSuccess(loginActivity.context, response)) {
      // The response code is removed so that it is not stored with the user info.
      response.remove("code");
      try {
        // The password is stored only in encrypted form. If put or encode throws, storing still
        // goes ahead with whatever fields were added.
        response.put("phone", phone);
        response.put("password", PasswordEncoder.encode(password));
      } catch (final Exception e) {
      }
      // Store the user info, encoded, in the app's preferences
      PrefsStore.putString(loginActivity.context, "com.jalrorix", "USER_INFO",
          DataEncoder.encode(response.toString()));
      // The login screen closes only after the user info has been written.
      loginActivity.finish();
    }
  }

}
