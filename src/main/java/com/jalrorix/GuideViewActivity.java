/*
 * Shows the start-up guide pages in a ViewPager fed by BannerPagerAdapter. Every key is swallowed,
 * so back cannot leave the guide. The activity finishes itself whenever it stops, so it is never
 * returned to.
 */
package com.jalrorix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.jalrorix.adapter.BannerPagerAdapter;

/**
 * 启动页面导航切换视图
 *
 */
public class GuideViewActivity extends FragmentActivity{
	//导航页面的水平滚动页面切换事件
	private ViewPager viewPager;
	
	/**
	 * 视图各个组件初始化
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.cover_container);
		BannerPagerAdapter adapter = new BannerPagerAdapter(
				getSupportFragmentManager(), this);
		viewPager.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages take their image in the constructor, which the system cannot call: none is
		// restored, the adapter makes them anew.
		super.onCreate(null);
		setContentView(R.layout.activity_guide);
		//初始化视图各个组件
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
	
	@Override
	protected void onStop() {
		// Because it finishes in onStop, leaving the guide by any route removes it from the back
		// stack.
		finish();
		super.onStop();
	}
}
