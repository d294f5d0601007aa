/*
 * Full-screen image viewer that pages through the URL list passed in the launching intent,
 * starting at its position extra. An ImagePagerPageListener gets this activity to follow page
 * changes. The current page is saved under STATE_POSITION and, after recreation, overrides the
 * intent's position.
 */
package com.jalrorix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.jalrorix.view.HackyViewPager;

import java.util.ArrayList;

/**
 * 图片浏览，无标题
 * 
 */
public class ImagePagerActivity extends FragmentActivity {
	HackyViewPager pager;
	TextView counterText;
	private int position = 0;
	private ArrayList imageUrls = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_pager);

		Intent intent = getIntent();
		// A missing extra starts at the first image, index 0.
		position = intent.getIntExtra("position", 0);
		imageUrls = getIntent().getStringArrayListExtra("imgList");

		pager = (HackyViewPager) findViewById(R.id.viewpager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
		pager.setAdapter(adapter);

		counterText = (TextView) findViewById(R.id.viewpage_indicator);
		// Formats the counter string as 1 over the adapter's page count, e.g. 1 and 5 for five
		// URLs.
		String text = getString(R.string.image_counter, 1, pager.getAdapter().getCount());
		counterText.setText(text);
		pager.setOnPageChangeListener(new ImagePagerPageListener(this));

		// The saved page wins over the extra, so after a rotation the viewer returns to the page
		// last shown.
		if (savedInstanceState != null)
			position = savedInstanceState.getInt("STATE_POSITION");
		pager.setCurrentItem(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

}
