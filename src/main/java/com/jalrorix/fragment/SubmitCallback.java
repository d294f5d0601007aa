/*
 * Handles the booking response for AppointmentFragment.submitForm. Errors are shown as a message,
 * and a response that ApiClient.checkSuccess accepts replaces the form with the success layout.
 * onFinish re-enables the submit button and closes the progress dialog that submitForm opened.
 */
package com.jalrorix.fragment;

import org.json.JSONObject;

import android.view.View;

import com.jalrorix.net.http.ApiCallback;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.common.DialogUtils;

class SubmitCallback extends ApiCallback {
	final AppointmentFragment fragment;

	SubmitCallback(AppointmentFragment f) {
		this.fragment = f;
	}

	@Override
	public void onError(int status, String message) {
		DialogUtils.showMessage(fragment.context, message);
	}

	@Override
	public void onSuccess(JSONObject response) {
		// When checkSuccess rejects the response, the form stays visible so the user can submit
		// again.
		if (ApiClient.checkSuccess(fragment.context, response)) {
			fragment.scrollView.setVisibility(View.GONE);
			fragment.successLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish() {
		fragment.submitButton.setEnabled(true);
		ProgressDialogUtils.dismiss();
	}
}
