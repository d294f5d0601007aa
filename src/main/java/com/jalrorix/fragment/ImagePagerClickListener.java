/*
 * Opens ImagePagerActivity at the tapped image. It passes the fragment's full URL list and the
 * tapped index, so the pager starts on that image.
 */
package com.jalrorix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrorix.ImagePagerActivity;

class ImagePagerClickListener implements AdapterView.OnItemClickListener {
	final TrainDetailFragment fragment;

	ImagePagerClickListener(TrainDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context,
				ImagePagerActivity.class);
		// Reads imagesUrls at click time, so it gets the list that bindPhotos set.
		intent.putStringArrayListExtra("imgList",
				fragment.imagesUrls);
		intent.putExtra("position", position);
		fragment.context.startActivity(intent);
	}
}
