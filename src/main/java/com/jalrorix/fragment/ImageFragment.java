/*
 * Full-screen view of one image URL with pinch zoom. newInstance stores the URL in the arguments
 * and onCreate reads it back. onCreateView builds the image view, its PhotoViewAttacher and the
 * progress bar, then onActivityCreated starts the load. This order means the views exist before
 * ImageLoadProgressListener touches them. A tap on the photo closes the host activity.
 */
package com.jalrorix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalrorix.JalrorixApplication;
import com.jalrorix.R;
import com.jalrorix.common.ImageLoaderUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFragment extends Fragment {

	private String url;
	private ImageView imageView;
	ProgressBar progressBar;
	PhotoViewAttacher photoView;

	public static ImageFragment newInstance(String url) {
		final ImageFragment f = new ImageFragment();

		final Bundle args = new Bundle();
		// The URL is kept in the arguments bundle, which the framework restores when it recreates
		// the fragment.
		args.putString("url", url);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		
		JalrorixApplication.getImageLoader().displayImage(
				url,
				imageView,
				ImageLoaderUtils.createDisplayOptions(R.drawable.loadfail,
						R.drawable.loadfail, R.drawable.loadfail),
				new ImageLoadProgressListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, url stays null.
		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_image,
				container, false);
		imageView = (ImageView) v.findViewById(R.id.photoview);
		photoView = new PhotoViewAttacher(imageView);
		photoView.setOnPhotoTapListener(new PhotoTapListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		return v;
	}
}
