/*
 * Login screen. It checks that phone and password are not empty, then posts the phone, the encoded
 * password, the app version and pf 1 to client_login.html. LoginCallback receives the response
 * along with the raw phone and password. The register button opens RegActivity for a result; on
 * return this screen closes if a current user now exists.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PasswordEncoder;
import com.jalrorix.common.ProgressDialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 * 
 */
public class LoginActivity extends Activity implements OnClickListener {
	private EditText phoneEdit;
	private EditText passwordEdit;
	Button loginButton;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		context = this;
		initViews();
	}

	private void initViews() {
		loginButton = (Button) findViewById(R.id.loginBtn);

		findViewById(R.id.login_back).setOnClickListener(this);
		findViewById(R.id.regButton).setOnClickListener(this);
		findViewById(R.id.forget).setOnClickListener(this);
		loginButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		passwordEdit = (EditText) findViewById(R.id.pwd_edit);
	}

	/**
	 * Disabling first stops a second tap from sending twice. Empty input (length 0) re-enables the
	 * button and shows an error. Any non-empty pair passes with no format check, and the button
	 * stays disabled here while the request runs.
	 */
	boolean validateInput(String phone, String password) {
		loginButton.setEnabled(false);
		if (phone.length() < 1 || password.length() < 1) {
			loginButton.setEnabled(true);
			DialogUtils.showMessage(this, "账号或密码输入错误");
			return false;
		}
		return true;
	}

	void doLogin(String phone, String password) {
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("password", PasswordEncoder.encode(password));
		params.put("version", AppUtils.getVersion(context));
		params.put("pf", "1");
		ProgressDialogUtils.show(context, "登录..", false);
		ApiClient.post(context, "client_login.html", params, new LoginCallback(
				LoginActivity.this, phone, password));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any returned activity, whatever the codes; a stored current user means login is
		// no longer needed.
		if (AppUtils.getCurrentUser(context) != null)
			finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			this.finish();
			break;
		case R.id.forget:
			Intent intent = new Intent(context, ResetPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.loginBtn:
			String phone = phoneEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			if (validateInput(phone, password)) {
				doLogin(phone, password);
			}
			break;
		case R.id.regButton:
			startActivityForResult(new Intent(context, RegActivity.class), 1);
			break;
		}
	}
}
