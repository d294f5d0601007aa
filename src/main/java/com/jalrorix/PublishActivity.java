/*
 * Lets a signed-in user publish an entry under a category. The category index arrives as the
 * string intent extra "position". initViews reads the index, sets the title and label from it, and
 * pre-fills the phone from the stored user. submitPublish checks the fields and posts them with
 * the user's credentials and the category index. Leaving through the back button or back key
 * always goes through a confirm dialog.
 */
package com.jalrorix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.jalrorix.c.CourseDictionary;

import java.util.HashMap;
import java.util.Map;

public class PublishActivity extends Activity implements View.OnClickListener {

	Context context;
	private TextView titleView;
	private ImageView backButton;
	private EditText nameEdit;
	private EditText addressEdit;
	private TextView phoneEdit;
	Button submitButton;
	private TextView nameLabel;
	private Account user;
	AlertDialog dialog;

	private void initViews() {
		backButton = ((ImageView) this.findViewById(R.id.backButton));
		titleView = ((TextView) this.findViewById(R.id.titleView));
		nameLabel = ((TextView) this.findViewById(R.id.nameLabel));
		// Integer.parseInt throws NumberFormatException if the extra is missing or not numeric.
		// The index is then used directly into CourseDictionary.categories.
		this.position = Integer.parseInt(this.getIntent()
				.getStringExtra("position"));
		user = AppUtils.getCurrentUser(context);

		// Category 0 relabels the name field as a personal name. The message in submitPublish
		// reuses this label text.
		if (this.position == 0) {
			this.nameLabel.setText("个人姓名");
		}
		titleView.setText(CourseDictionary.categories[position]);
		backButton.setOnClickListener(this);
		submitButton = ((Button) this.findViewById(R.id.publishButton));
		submitButton.setOnClickListener(this);
		nameEdit = ((EditText) this.findViewById(R.id.nameEdit));
		addressEdit = ((EditText) this.findViewById(R.id.addressEdit));
		phoneEdit = ((EditText) this.findViewById(R.id.phoneEdit));
		this.phoneEdit.setText(user.getPhone());
	}

	void submitPublish() {
		// Disabled for the whole attempt. Each failed check below re-enables it before returning.
		submitButton.setEnabled(false);
		String name = nameEdit.getText().toString();
		if (StringHelper.isBlank(name)) {
			DialogUtils
					.showMessage(context, this.nameLabel.getText() + "不能为空！");
			submitButton.setEnabled(true);
			return;
		}
		String address = addressEdit.getText().toString();
		// Address must be non-blank and at least 2 characters long.
		if ((StringHelper.isBlank(address)) || (address.length() < 2)) {
			DialogUtils.showMessage(context, "请填写正确的详细地址");
			submitButton.setEnabled(true);
			return;
		}
		String phone = phoneEdit.getText().toString();
		if (!AppUtils.isValidPhone(phone)) {
			DialogUtils.showMessage(context, "请填写正确的手机号");
			submitButton.setEnabled(true);
			return;
		}

		Map params = new HashMap();
		params.put("uid", user.getId());
		params.put("password", user.getPassword());
		params.put("name", name);
		params.put("addr", address);
		params.put("phone", phone);
		// The category index goes to the server as field t1, as a decimal string.
		params.put("t1", this.position + "");
		ProgressDialogUtils.show(context, "提交..", false);
		ApiClient.post(context, "client_publish.html", params,
				new PublishCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			back();
			break;
		case R.id.publishButton:
			submitPublish();
			break;
		}
	}

	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.publish);
		context = this;
		this.initViews();
	}

	void back() {
		dialog = DialogUtils.showConfirmDialog(this, "信息尚未发布，确定离开吗？",
				new PublishCancelListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key raises the same leave-confirmation dialog as the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}
}
