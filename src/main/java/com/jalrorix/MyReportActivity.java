/*
 * Collects feedback text and a contact number, then posts them to the report endpoint along with
 * the signed-in user's credentials. submitReport disables the submit button for the whole attempt.
 * Every early exit re-enables it, so a failed check never leaves the button locked. The result of
 * the post is handled by MyReportCallback.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.common.StringHelper;
import com.jalrorix.c.Account;

import java.util.HashMap;
import java.util.Map;

public class MyReportActivity extends Activity implements View.OnClickListener {

	Button submitButton;
	Context context;
	private ImageView backButton;
	private TextView titleView;
	private EditText contentEdit;
	private EditText contactEdit;

	private void initViews() {
		backButton = ((ImageView) this.findViewById(R.id.backButton));
		titleView = ((TextView) this.findViewById(R.id.titleView));
		titleView.setText("用户反馈");
		backButton.setOnClickListener(this);
		submitButton = ((Button) this.findViewById(R.id.submitButton));
		submitButton.setOnClickListener(this);
		contentEdit = ((EditText) this.findViewById(R.id.contentEdit));
		contactEdit = ((EditText) this.findViewById(R.id.contactEdit));
	}

	void submitReport() {
		submitButton.setEnabled(false);
		String content = contentEdit.getText().toString();
		// Content must be non-blank and at least 10 characters. For example, a 9-character message
		// is rejected with a dialog.
		if ((StringHelper.isBlank(content)) || (content.length() < 10)) {
			DialogUtils.showMessage(context, "评论内容最少十个字");
			submitButton.setEnabled(true);
			return;
		}
		String contact = contactEdit.getText().toString();
		// Contact must be non-blank and at least 5 characters. No format check is made here.
		if ((StringHelper.isBlank(contact)) || (contact.length() < 5)) {
			DialogUtils.showMessage(context, "请填写正确的手机或QQ号");
			submitButton.setEnabled(true);
			return;
		}
		Map params = new HashMap();
		Account user = AppUtils.getCurrentUser(context);
		if (user != null) {
			params.put("uid", user.getId());
			params.put("password", user.getPassword());
			params.put("content", content);
			params.put("contact", contact);
			// From here the button stays disabled. This method does not re-enable it after
			// posting.
			ProgressDialogUtils.show(context, "提交..", false);
			ApiClient.post(context, "client_userReport.html", params,
					new MyReportCallback(this));
		} else {
			// Without a stored user, the login screen opens and the button is re-enabled so the
			// user can retry after signing in.
			this.startActivity(new Intent(context, LoginActivity.class));
			submitButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		case R.id.submitButton:
			submitReport();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.my_report);
		context = this;
		initViews();
	}
}
