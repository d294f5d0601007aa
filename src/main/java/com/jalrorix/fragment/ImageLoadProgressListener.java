/*
 * Drives ImageFragment's progress bar during an image load: shown when loading starts, hidden on
 * success or failure.
 */
package com.jalrorix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadProgressListener extends SimpleImageLoadingListener {
	final ImageFragment fragment;

	ImageLoadProgressListener(ImageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		// update() makes the attacher re-read the image view's drawable, which the loader has just
		// replaced.
		fragment.photoView.update();
	}
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
