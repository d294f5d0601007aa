/*
 * Shows the about-us screen without a system title bar and sends every tap through one onClick:
 * the two phone rows open the dialer through PhoneUtils, the two account rows show a message
 * dialog, and the back button closes the screen.
 */
package com.jalrorix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PhoneUtils;

public class AboutUsActivity extends Activity implements OnClickListener{
	//标题栏上的返回按钮
	private ImageView backButton;
	//标题栏上的Title文本
	private TextView titleView;
	//标题栏的初始化
	private void initViews(){
		// These lookups only succeed after setContentView has loaded activity_about_us, which is
		// why onCreate calls initViews last.
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("关于我们");
		backButton.setOnClickListener(this);
		findViewById(R.id.phone_pea).setOnClickListener(this);
		findViewById(R.id.phone_hd).setOnClickListener(this);
		findViewById(R.id.qq_pea).setOnClickListener(this);
		findViewById(R.id.qq_hd).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//一键拨打电话
		case R.id.phone_pea:
			// Each pair of rows behaves alike: both phone rows dial the same number and both
			// account rows show the same text.
			PhoneUtils.dial(this, "027-00000000");
			break;
		case R.id.phone_hd:
			PhoneUtils.dial(this, "027-00000000");
			break;
			//小提示框弹窗
		case R.id.qq_pea:
			DialogUtils.showMessage(this, "请关注示例公司微信公众号：sample_account");
			break;
		case R.id.qq_hd:
			DialogUtils.showMessage(this, "请关注示例公司微信公众号：sample_account");
			break;
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		initViews();
	}
}
