/*
 * Supplies one HomeFragment per banner drawable to the pager, so the page count follows the length
 * of imageIds.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrorix.R;
import com.jalrorix.fragment.HomeFragment;

public class BannerPagerAdapter extends FragmentPagerAdapter {

	private int[] imageIds = new int[] { R.drawable.page0,
			R.drawable.page1, R.drawable.page2,
			R.drawable.page3
			};
	private Context context;

	public BannerPagerAdapter(FragmentManager fm, Context c) {
		super(fm);
		this.context = c;
	}
	
	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Fragment getItem(int position) {  
		HomeFragment ret = null;
		
		// the last page is flagged so it can behave differently
		for (int i = 0; i < imageIds.length; i++) {
			if(position == i){
				// With the four drawables, only position 3 gets true; a position outside 0 to 3
				// matches nothing and getItem returns null.
				ret = new HomeFragment(this.context, this.imageIds[i], position == imageIds.length - 1);
			}
		}
		
		return ret;
	} 

}
