/*
 * Shows the signed-in user's name or a login link, and routes taps on the menu entries to other
 * screens or to confirm dialogs. refreshLoginState drives the whole login-dependent layout; it
 * runs at creation, when any started activity returns a result, and when the screen restarts.
 * Entries that need an account check AppUtils.getCurrentUser first; with no user they open
 * LoginActivity for a result, so the layout refreshes when login ends. Every dialog is stored in
 * the shared dialog field, and each new dialog replaces the previous reference.
 */
package com.jalrorix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrorix.common.AppUtils;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.c.LocationCache;

public class MyInfoActivity extends Activity implements View.OnClickListener {

	private TextView loginInfoView;
	private String userName = "";
	Context context;
	AlertDialog dialog;

	private void initViews() {
		this.findViewById(R.id.loginLinkView).setOnClickListener(this);
		this.findViewById(R.id.logoutButton).setOnClickListener(this);
		this.findViewById(R.id.clearCache).setOnClickListener(this);
		this.findViewById(R.id.myReportView).setOnClickListener(this);
		this.findViewById(R.id.aboutUsView).setOnClickListener(this);
		this.findViewById(R.id.myPublishView).setOnClickListener(this);
		this.findViewById(R.id.yyListView).setOnClickListener(this);
		this.findViewById(R.id.historyListView).setOnClickListener(this);
		this.findViewById(R.id.updateView).setOnClickListener(this);
		refreshLoginState();
	}

	/**
	 * An empty display string means nobody is signed in. The method shows either the name with a
	 * logout button, or only the login link.
	 */
	void refreshLoginState() {
		userName = AppUtils.getUserDisplayInfo(context);
		loginInfoView = (TextView) this.findViewById(R.id.loginMsgView);
		if (!userName.equals("")) {
			this.findViewById(R.id.loginLinkView).setVisibility(View.GONE);
			loginInfoView.setText(userName);
			loginInfoView.setVisibility(View.VISIBLE);
			this.findViewById(R.id.logoutButton).setVisibility(View.VISIBLE);
		} else {
			loginInfoView.setVisibility(View.GONE);
			this.findViewById(R.id.logoutButton).setVisibility(View.GONE);
			this.findViewById(R.id.loginLinkView).setOnClickListener(this);
			this.findViewById(R.id.loginLinkView).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Refreshes for every request code and result code, including a cancelled login, so the layout
	 * always matches the current stored user.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		refreshLoginState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginLinkView:
			Intent loginIntent = new Intent(this, LoginActivity.class);
			// Request code 1 is the only code this screen uses. onActivityResult ignores it and
			// refreshes anyway.
			this.startActivityForResult(loginIntent, 1);
			break;
		case R.id.logoutButton:
			dialog = DialogUtils.showConfirmDialog(this,
					"你确定要退出登录并注销当前账户吗？",
					new MyInfoLogoutClickListener(this));
			break;
		case R.id.myPublishView:
			if (AppUtils.getCurrentUser(context) == null) {
				startActivityForResult(new Intent(context, LoginActivity.class), 1);
			} else {
				startActivity(new Intent(context, MyPublishActivity.class));
			}
			break;
		case R.id.updateView:
			// The update prompt appears only when the cached status code equals 1001. Any other
			// value shows the up-to-date message.
			if (LocationCache.getInstance().getStatusCode() == 1001) {
				dialog = DialogUtils.showConfirmDialog(
						MyInfoActivity.this,
						LocationCache.getInstance().getUpdateMessage(),
						new MyInfoDialogClickListener(MyInfoActivity.this));
			} else {
				DialogUtils.showMessage(MyInfoActivity.this, "当前已经是最新版本");
			}
			break;
		case R.id.aboutUsView:
			startActivity(new Intent(context, AboutUsActivity.class));
			break;
		case R.id.myReportView:
			if (AppUtils.getCurrentUser(context) == null) {
				startActivityForResult(new Intent(context, LoginActivity.class), 1);
			} else {
				startActivity(new Intent(context, MyReportActivity.class));
			}
			break;
		case R.id.yyListView:
			if (AppUtils.getCurrentUser(context) == null) {
				startActivityForResult(new Intent(context, LoginActivity.class), 1);
			} else {
				startActivity(new Intent(context, YYListActivity.class));
			}
			break;
		case R.id.historyListView:
			startActivity(new Intent(context, HistoryListActivity.class));
			break;
		case R.id.clearCache:
			dialog = DialogUtils.showConfirmDialog(this,
					"你确定要清除所有的图片缓存？清理后可能会消耗更多流量",
					new MyInfoClearCacheClickListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_info);
		context = this;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back consumes the key, so the activity is not finished by default.
		// Closing is left to the confirm dialog's listener. Other keys return false and get
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog = DialogUtils.showConfirmDialog(this, "你确定要退出吗？",
					new MyInfoCloseClickListener(this));
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		refreshLoginState();
	}
}
