/*
 * Any tap on the photo finishes the activity that hosts the ImageFragment; the tap coordinates are
 * ignored.
 */
package com.jalrorix.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ImageFragment fragment;

	PhotoTapListener(ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		fragment.getActivity().finish();
	}
}
