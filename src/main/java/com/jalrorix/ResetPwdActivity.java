/*
 * Resets an account password by phone using two requests. One request asks the server to send a
 * verification code to the phone. The other sends the phone, the encoded new password and the
 * code. Each action disables its button first and re-enables it only when the local checks fail.
 * After a request is posted, the button stays disabled here. Both requests add the stored session
 * id to the URL as a jsessionid path parameter when one exists. startCountdown disables the code
 * button and schedules CountdownRunnable2 one second later on the handler.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PasswordEncoder;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.c.LocationCache;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends Activity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	Button resetButton;
	Button getCodeButton;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reset_password);
		context = this;
		this.initViews();
	}

	private void initViews() {
		findViewById(R.id.btnCloseReset).setOnClickListener(this);
		findViewById(R.id.btnCancelReset).setOnClickListener(this);

		getCodeButton = (Button) findViewById(R.id.btnGetResetCode);
		resetButton = (Button) findViewById(R.id.btnResetSubmit);
		getCodeButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.editResetPhone);
		passwordEdit = (EditText) findViewById(R.id.editResetPassword);
		// HideReturnsTransformationMethod shows the typed password as plain text instead of
		// masking it.
		passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		codeEdit = (EditText) findViewById(R.id.editResetCode);
	}

	private void requestCode() {
		// The button is disabled before validation, so a second tap can't start another request
		// while this one is being checked or sent.
		getCodeButton.setEnabled(false);
		String phone = phoneEdit.getText().toString();
		if (!AppUtils.isValidPhone(phone)) {
			getCodeButton.setEnabled(true);
			DialogUtils.showMessage(context, "无效的手机号");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);

		// Attach the stored session id to the URL when one is present
		String requestURL = "client_getPswYzm.html";
		if (LocationCache.getInstance().getSessionId() != null) {
			requestURL += (";jsessionid=" + LocationCache.getInstance()
					.getSessionId());
		}

		ProgressDialogUtils.show(context, "获取中..", false);
		ApiClient.post(context, requestURL, params,
				new ResetPwdCodeCallback(this));
	}

	private void reset() {
		resetButton.setEnabled(false);
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String code = codeEdit.getText().toString();
		if (!AppUtils.isValidPhone(phone)) {
			resetButton.setEnabled(true);
			DialogUtils.showMessage(context, "无效的手机号");
			return;
		}
		if (!AppUtils.isValidCode(code)) {
			resetButton.setEnabled(true);
			DialogUtils.showMessage(context, "验证码应是6位的数字");
			return;
		}
		if (!AppUtils.isValidPassword(password)) {
			resetButton.setEnabled(true);
			DialogUtils.showMessage(context, "密码6到16个字符");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		// Only the encoded form of the password is put into the request, and the code goes under
		// the key yzm.
		params.put("password", PasswordEncoder.encode(password));
		params.put("yzm", code);

		String requestURL = "client_pswRest.html";
		if (LocationCache.getInstance().getSessionId() != null) {
			requestURL += (";jsessionid=" + LocationCache.getInstance()
					.getSessionId());
		}

		ProgressDialogUtils.show(context, "提交中..", false);
		ApiClient.post(context, requestURL, params,
				new ResetPwdSuccessCallback(this));
	}

	/**
	 * count, handler and countdownRunnable are package-visible, so CountdownRunnable2 can reach
	 * them through the activity it is given.
	 */
	int count = 60;
	Handler handler = new Handler();
	Runnable countdownRunnable = new CountdownRunnable2(this);

	public void startCountdown() {
		getCodeButton.setEnabled(false);
		handler.postDelayed(countdownRunnable, 1000);
	}

	@Override
	public void onClick(View v) {
		// Close and cancel both just finish the activity; nothing is cancelled here.
		switch (v.getId()) {
		case R.id.btnCloseReset:
		case R.id.btnCancelReset:
			finish();
			break;
		case R.id.btnGetResetCode:
			requestCode();
			break;
		case R.id.btnResetSubmit:
			reset();
			break;
		default:
			break;
		}
	}

}
