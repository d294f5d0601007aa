/*
 * Inflates the guide-page layout and sets its image. The last flag decides whether the start
 * button shows and gets an OpenMainListener bound to this fragment. All three values arrive only
 * through the constructor, which takes arguments, so the lint check against that is suppressed.
 */
package com.jalrorix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrorix.R;

/**
 * One guide page: a full-page image; the last page also shows the button that opens the main
 * screen.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {

	Context context;
	private int imageRes;
	private boolean last;

	public HomeFragment(Context context, int imageRes, boolean last) {
		this.context = context;
		this.imageRes = imageRes;
		this.last = last;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(context, R.layout.fragment_guide_page, null);
		((ImageView) view.findViewById(R.id.guide_image)).setImageResource(imageRes);
		View startButton = view.findViewById(R.id.guide_start);
		if (last) {
			startButton.setVisibility(View.VISIBLE);
			startButton.setOnClickListener(new OpenMainListener(this));
		} else {
			startButton.setVisibility(View.GONE);
		}
		return view;
	}
}
