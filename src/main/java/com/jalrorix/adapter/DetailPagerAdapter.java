/*
 * Serves the three tabs of a listing's detail screen, building each fragment from the same context
 * and Listing. setIndicator has to be called before the first page is created, because only the
 * page-0 fragment receives the indicator, and FragmentPagerAdapter reuses fragments it has already
 * made.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrorix.c.Listing;
import com.jalrorix.fragment.AppointmentFragment;
import com.jalrorix.fragment.TrainCommentFragment;
import com.jalrorix.fragment.TrainDetailFragment;
import com.jalrorix.viewpagerindicator.TabPageIndicator;

public class DetailPagerAdapter extends FragmentPagerAdapter {
	
	private TabPageIndicator indicator;
	private String[] titles = { "基本信息", "优秀学员教师","我要预约"};
	
	private Context context;
	private Listing trainInfo;

	
	public DetailPagerAdapter(FragmentManager fm, Context c, Listing trainInfo) {
		super(fm);
		this.context = c;
		this.trainInfo = trainInfo;
	}
	
	public void setIndicator(TabPageIndicator indicator){
		this.indicator = indicator;
	}
	
	@Override
	public int getCount() { 
		// Fixed at 3 to match the three titles and the three branches in getItem, which returns
		// null for any other position.
		return 3;
	}

	@Override
	public Fragment getItem(int position) { 
		Fragment fragment = null;
		
		if(position == 0){
			fragment = new TrainDetailFragment(this.context, this.trainInfo, this.indicator);
		}else if(position == 1){
			fragment = new TrainCommentFragment(this.context, this.trainInfo);
		}else if(position == 2){
			fragment = new AppointmentFragment(this.context, this.trainInfo);
		}
		
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position of 3 or more throws ArrayIndexOutOfBoundsException.
		return titles[position];
	}

}
