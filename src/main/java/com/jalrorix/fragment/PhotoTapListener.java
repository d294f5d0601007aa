package com.jalrorix.fragment;

import android.view.View;

class PhotoTapListener implements a.a.a.a.i {

	final ImageFragment fragment;

	PhotoTapListener(ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(View view, float x, float y) {
		fragment.getActivity().finish();
	}
}
