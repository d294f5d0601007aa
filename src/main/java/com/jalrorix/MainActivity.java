/*
 * Hosts three child activities, IndexActivity, FindActivity and MyInfoActivity, as pages of a
 * ViewPager. Each is started through the local activity manager, and its decor view becomes the
 * page. pageViews keeps them in that order, and each is tagged with its index. The three tabs
 * share one MainTabClickListener, while a MainPageChangeListener follows swipes. Both are built
 * with this activity and can reach its package-visible pager, icons, labels and resetTabIcons.
 */
package com.jalrorix;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面Activity，继承自ActivityGroup
 * 
 * 
 */
public class MainActivity extends ActivityGroup {
	ViewPager pager;
	private LinearLayout tabLayout1;
	private LinearLayout tabLayout2;
	private LinearLayout tabLayout3;
	ImageView tabIcon1;
	ImageView tabIcon2;
	ImageView tabIcon3;
	TextView tabLabel1;
	TextView tabLabel2;
	TextView tabLabel3;
	List pageViews = new ArrayList();

	private View indexPageView = null;
	private View findPageView = null;
	private View myInfoPageView = null;
	PagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		initViews();
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.main_shell);
		tabLayout1 = (LinearLayout) findViewById(R.id.tab_one);
		tabLayout2 = (LinearLayout) findViewById(R.id.tab_two);
		tabLayout3 = (LinearLayout) findViewById(R.id.tab_three);
		tabIcon1 = (ImageView) findViewById(R.id.img_1);
		tabIcon2 = (ImageView) findViewById(R.id.img_2);
		tabIcon3 = (ImageView) findViewById(R.id.img_3);
		tabLabel1 = (TextView) findViewById(R.id.txt_1);
		tabLabel2 = (TextView) findViewById(R.id.txt_2);
		tabLabel3 = (TextView) findViewById(R.id.txt_3);
		// 初始化子页
		initPages();
		// pageViews is filled before the adapter is created and set, so all three pages exist when
		// the pager is attached.
		pagerAdapter = new MainPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		MainTabClickListener tabClickListener = new MainTabClickListener(
				MainActivity.this);
		tabLayout1.setOnClickListener(tabClickListener);
		tabLayout2.setOnClickListener(tabClickListener);
		tabLayout3.setOnClickListener(tabClickListener);
		pager.setOnPageChangeListener(new MainPageChangeListener(
				MainActivity.this));
	}

	/**
	 * 创建3个子页View
	 */
	private void initPages() {
		// 首页
		indexPageView = getLocalActivityManager().startActivity("shouye",
				new Intent(this, IndexActivity.class)).getDecorView();
		// The tag equals the view's index in pageViews (0, 1, 2), matching tab order.
		indexPageView.setTag(Integer.valueOf(0));
		pageViews.add(indexPageView);
		// 发现
		findPageView = getLocalActivityManager().startActivity("find",
				new Intent(this, FindActivity.class)).getDecorView();
		findPageView.setTag(Integer.valueOf(1));
		pageViews.add(findPageView);
		// 我的
		myInfoPageView = getLocalActivityManager().startActivity("myinfo",
				new Intent(this, MyInfoActivity.class)).getDecorView();
		myInfoPageView.setTag(Integer.valueOf(2));
		pageViews.add(myInfoPageView);
	}

	/**
	 * 重置Tab icon
	 */
	final void resetTabIcons() {
		// Greys all three icons and labels alike; the pager's current page is not touched.
		tabIcon1.setImageResource(R.drawable.shouye_gray);
		tabIcon2.setImageResource(R.drawable.faxian_gray);
		tabIcon3.setImageResource(R.drawable.myinfo_gray);
		tabLabel1.setTextColor(getResources().getColor(R.color.font_gray));
		tabLabel2.setTextColor(getResources().getColor(R.color.font_gray));
		tabLabel3.setTextColor(getResources().getColor(R.color.font_gray));
	}

}
