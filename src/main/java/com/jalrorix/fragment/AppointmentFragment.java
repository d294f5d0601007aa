/*
 * Lets a user book one of a listing's courses. onCreateView turns the listing's courses into
 * parallel id and name arrays and shows the names in a grid, whose CourseItemClickListener records
 * selectedCourse; it also wires every button to onClick. Submitting checks the selection, name and
 * phone, then either posts the booking with a SubmitCallback that swaps the form for a success
 * layout, or sends an anonymous user to login, after which onActivityResult refills the phone
 * field. currentUser is read from storage only in prefillPhone, so submitForm acts on the user
 * seen at view creation or at the last activity result. A separate button shares a webpage card to
 * the WeChat timeline.
 */
package com.jalrorix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalrorix.JalrorixApplication;
import com.jalrorix.LoginActivity;
import com.jalrorix.R;
import com.jalrorix.YYListActivity;
import com.jalrorix.adapter.StringArrayAdapter;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PhoneUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.common.StringHelper;
import com.jalrorix.c.Account;
import com.jalrorix.c.Listing;
import com.jalrorix.c.Member;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ValidFragment lint check is suppressed because the fragment gets its context and listing
 * only through this two-argument constructor, not a no-argument one.
 */
@SuppressLint("ValidFragment")
public class AppointmentFragment extends Fragment implements View.OnClickListener {

	Context context;
	private StringArrayAdapter courseAdapter;

	private MenuGridView courseGrid;
	String[] courseNames;
	private String[] courseIds;
	private EditText nameInput;
	private EditText phoneInput;
	private Account currentUser;

	private Button shareButton;

	/**
	 * Index into courseIds and courseNames of the chosen course. -1 means none, and
	 * CourseItemClickListener overwrites it with the clicked grid position.
	 */
	int selectedCourse = -1;
	Button submitButton;
	LinearLayout successLayout;
	ScrollView scrollView;
	private Listing trainInfo;

	public AppointmentFragment(Context context, Listing trainInfo) {
		this.context = context;
		this.trainInfo = trainInfo;
	}

	/**
	 * Returns the type followed by the current millisecond count, such as "webpage" plus the clock
	 * digits, or just the digits when type is null. Two calls in the same millisecond give the
	 * same id.
	 */
	private String buildTransactionId(final String type) {
		return (type == null) ? String
				.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	void submitForm() {

		// Disabled first so a second tap cannot send a duplicate booking. Each failing check
		// re-enables it, and on the network path SubmitCallback.onFinish does.
		submitButton.setEnabled(false);

		// A course must be picked only when the listing has courses. With none, selectedCourse
		// stays -1 and no cid is sent.
		if (courseNames.length > 0) {
			if (selectedCourse < 0) {
				DialogUtils.showMessage(context, "请选择一个班课预约");
				submitButton.setEnabled(true);
				return;
			}
		}

		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		if (StringHelper.isEmpty(name)) {
			DialogUtils.showMessage(context, "请填写正确的姓名");
			submitButton.setEnabled(true);
			return;
		}
		if (!AppUtils.isValidPhone(phone)) {
			DialogUtils.showMessage(context, "请填写正确的手机号");
			submitButton.setEnabled(true);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// currentUser comes from prefillPhone. When it is null nothing is posted and the login
		// screen opens instead.
		if (currentUser != null) {
			params.put("uid", currentUser.getId());
			params.put("password", currentUser.getPassword());
			if (selectedCourse >= 0) {
				params.put("cid", courseIds[selectedCourse]);
			}
			params.put("tid", trainInfo.getId());
			params.put("tel", phone);
			params.put("name", name);
			// This progress dialog is dismissed by SubmitCallback.onFinish once the request ends.
			ProgressDialogUtils.show(context, "提交..", false);
			ApiClient.post(context, "client_yy.html", params,
					new SubmitCallback(this));
		} else {
			// Request code 1 is not checked on return, because onActivityResult re-reads the user
			// for any result. After logging in, the user must tap submit again.
			startActivityForResult(new Intent(context, LoginActivity.class), 1);
			submitButton.setEnabled(true);
		}
	}

	/**
	 * Refreshes currentUser from the stored login. It fills the phone field with the account phone
	 * only when the field does not already hold a valid number, so a number the user typed is
	 * kept.
	 */
	void prefillPhone() {
		currentUser = AppUtils.getCurrentUser(context);
		if (currentUser != null) {
			if (!AppUtils.isValidPhone(phoneInput.getText().toString())) {
				phoneInput.setText(currentUser.getPhone());
			}
		}
	}

	void shareToWeChat() {

		// The button is re-enabled and the dialog dismissed as soon as sendReq returns, without
		// waiting for WeChat's response.
		shareButton.setEnabled(false);

		ProgressDialogUtils.show(context, "分享..", false);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://203.0.113.10:7070/training/app";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "我在乐学汇上预约了一个超赞的课程，他说分享就能给我免单！";
		msg.description = "我在乐学汇上预约了一个超赞的课程，他说分享就能给我免单！";

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		msg.thumbData = AppUtils.bmpToByteArray(bmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("webpage");
		req.message = msg;
		// WXSceneTimeline posts the card to the timeline rather than to a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;

		JalrorixApplication.getWxApi().sendReq(req);

		shareButton.setEnabled(true);
		ProgressDialogUtils.dismiss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every result, so returning from LoginActivity picks up the newly logged-in user
		// before the next submit.
		prefillPhone();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submit_yy_button:
			submitForm();
			break;
		case R.id.share_button:
			shareToWeChat();
			break;
		case R.id.to_yy_list_button:
			// Login is re-checked here instead of using currentUser, so this button follows the
			// stored state at click time.
			if (AppUtils.getCurrentUser(context) == null) {
				startActivity(new Intent(context, LoginActivity.class));
			} else {
				startActivity(new Intent(context, YYListActivity.class));
			}
			break;
		// b4 is handled like call_phone_button, and b2 like wechat_button.
		case R.id.b4:
			PhoneUtils.dial(context, "027-55501234");
			break;
		case R.id.call_phone_button:
			PhoneUtils.dial(context, "027-55501234");
			break;
		case R.id.b2:
			DialogUtils.showMessage(context, "请关注乐学汇微信公众号：lexuehui_demo");
			break;
		case R.id.wechat_button:
			DialogUtils.showMessage(context, "请关注乐学汇微信公众号：lexuehui_demo");
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with the fragment's stored context and no parent. The container argument is not
		// used.
		View view = View.inflate(context, R.layout.appointment_form, null);

		// courseIds[i] and courseNames[i] come from the same course, so the grid position stored
		// in selectedCourse picks the matching id.
		List<Member> list = trainInfo.getCourses();
		courseIds = new String[list.size()];
		courseNames = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Member m = list.get(i);
			courseIds[i] = m.getId();
			courseNames[i] = m.getName();
		}

		// With no courses the grid gets no adapter or listener, and submitForm skips the course
		// check.
		if (courseNames.length > 0) {
			courseGrid = (MenuGridView) view.findViewById(R.id.course_grid);
			courseAdapter = new StringArrayAdapter(context, courseNames);
			courseGrid.setAdapter(courseAdapter);
			courseGrid.setOnItemClickListener(new CourseItemClickListener(this));
		}

		nameInput = (EditText) view.findViewById(R.id.name_input);
		phoneInput = (EditText) view.findViewById(R.id.phone_input);

		// Called only after phoneInput is found, because it reads and writes that field.
		prefillPhone();

		submitButton = (Button) view.findViewById(R.id.submit_yy_button);
		submitButton.setOnClickListener(this);

		view.findViewById(R.id.b4).setOnClickListener(this);
		view.findViewById(R.id.call_phone_button).setOnClickListener(this);
		view.findViewById(R.id.b2).setOnClickListener(this);
		view.findViewById(R.id.wechat_button).setOnClickListener(this);
		view.findViewById(R.id.to_yy_list_button).setOnClickListener(this);
		shareButton = (Button) view.findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);

		// SubmitCallback hides scrollView and shows successLayout after a booking is accepted.
		successLayout = (LinearLayout) view
				.findViewById(R.id.success_message_layout);
		scrollView = (ScrollView) view
				.findViewById(R.id.appointment_form_layout);

		return view;
	}
}
