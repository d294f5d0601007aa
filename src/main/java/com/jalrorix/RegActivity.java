/*
 * Registers a new account in two steps: send a verification code to the phone, then submit the
 * full form with that code. Both requests append the cached session id to the URL when one exists,
 * so both go out under the same server session. RegRequestCallback handles the code request and
 * RegLoginCallback handles registration; the latter receives the raw phone and password.
 * startCountdown, count and handler hold the resend-timer state that CountdownRunnable works on.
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

public class RegActivity extends Activity implements View.OnClickListener {

	Button sendCodeButton;
	Button registerButton;
	Context context;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText usernameEdit;
	private EditText codeEdit;

	private void initViews() {
		this.findViewById(R.id.closeButton).setOnClickListener(this);
		this.findViewById(R.id.loginLinkButton).setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.sendCodeButton);
		registerButton = (Button) findViewById(R.id.regButton);
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		usernameEdit = ((EditText) findViewById(R.id.usernameEdit));
		phoneEdit = ((EditText) findViewById(R.id.phoneEdit));
		passwordEdit = ((EditText) findViewById(R.id.passwordEdit));
		// HideReturnsTransformationMethod does not mask characters, so the password is shown as
		// plain text.
		this.passwordEdit
				.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
		codeEdit = ((EditText) findViewById(R.id.codeEdit));
	}

	private void sendCode() {
		// Disabled during the attempt so repeated taps send only one code request. Failed checks
		// re-enable it.
		sendCodeButton.setEnabled(false);
		String username = usernameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();

		// The phone is checked before the user name, so only the first failing rule is reported.
		if (!AppUtils.isValidPhone(phone)) {
			sendCodeButton.setEnabled(true);
			DialogUtils.showMessage(context, "无效的手机号");
			return;
		}
		if (!AppUtils.isValidNickname(username)) {
			sendCodeButton.setEnabled(true);
			DialogUtils.showMessage(context, "用户名2到10个字符,并且不能包含特殊字符");
			return;
		}

		Map params = new HashMap();
		params.put("phone", phone);
		params.put("username", username);
		String url = "client_getRegYzm.html";
		// Appends the session id as a URL path parameter, for example
		// client_getRegYzm.html;jsessionid=<id>. When no id is cached, the bare URL is used.
		if (LocationCache.getInstance().getSessionId() != null) {
			url = url + ";jsessionid=" + LocationCache.getInstance().getSessionId();
		}
		ProgressDialogUtils.show(context, "获取中..", false);
		ApiClient.post(context, url, params, new RegRequestCallback(this));
	}

	private void register() {
		registerButton.setEnabled(false);
		String username = usernameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String code = codeEdit.getText().toString();

		if (!AppUtils.isValidPhone(phone)) {
			registerButton.setEnabled(true);
			DialogUtils.showMessage(context, "无效的手机号");
			return;
		}
		if (!AppUtils.isValidNickname(username)) {
			registerButton.setEnabled(true);
			DialogUtils.showMessage(context, "用户名2到 10字符,并且不能包含特殊字符");
			return;
		}
		// The checks run in a fixed order: phone, user name, code, then password. Each failure
		// re-enables the button and shows one message.
		if (!AppUtils.isValidCode(code)) {
			registerButton.setEnabled(true);
			DialogUtils.showMessage(context, "验证码应是6位的数字");
			return;
		}
		if (!AppUtils.isValidPassword(password)) {
			registerButton.setEnabled(true);
			DialogUtils.showMessage(context, "密码6到16个字符");
			return;
		}

		Map params = new HashMap();
		params.put("phone", phone);
		params.put("username", username);
		// The encoded password goes to the server. The plain one is handed only to
		// RegLoginCallback.
		params.put("password", PasswordEncoder.encode(password));
		params.put("yzm", code);
		// The city field is sent only when a district has been cached. Otherwise it is left out
		// entirely.
		if (LocationCache.getInstance().getDistrict() != null) {
			params.put("city", LocationCache.getInstance().getDistrict());
		}
		String url = "client_reg.html";
		if (LocationCache.getInstance().getSessionId() != null) {
			url = url + ";jsessionid=" + LocationCache.getInstance().getSessionId();
		}
		ProgressDialogUtils.show(context, "注册中..", false);
		ApiClient.post(context, url, params, new RegLoginCallback(this, phone,
				password));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeButton:
			finish();
			break;
		// The login link only finishes this activity, returning to whatever screen started it.
		case R.id.loginLinkButton:
			finish();
			break;
		case R.id.sendCodeButton:
			sendCode();
			break;
		case R.id.regButton:
			register();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.register);
		context = this;
		initViews();
	}

	/**
	 * Seconds left on the resend timer. The countdown runnable works on this value through the
	 * activity reference.
	 */
	int count = 60;
	Handler handler = new Handler();
	Runnable countdownRunnable = new CountdownRunnable(this);

	/**
	 * The first tick comes after one second. The button stays disabled until the runnable
	 * re-enables it.
	 */
	public void startCountdown() {
		sendCodeButton.setEnabled(false);
		handler.postDelayed(countdownRunnable, 1000L);
	}
}
