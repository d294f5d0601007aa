/*
 * Click handler that starts MainActivity from the HomeFragment's context, with no extras on the
 * intent.
 */
package com.jalrorix.fragment;

import android.content.Intent;
import android.view.View;

import com.jalrorix.MainActivity;

class OpenMainListener implements View.OnClickListener {
	final HomeFragment fragment;

	OpenMainListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, MainActivity.class);
		fragment.context.startActivity(intent);

	}
}
