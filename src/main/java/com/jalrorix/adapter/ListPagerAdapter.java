/*
 * Pages a category grid by creating one GridPageFragment per page, each given its page index.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrorix.c.CourseDictionary;
import com.jalrorix.fragment.GridPageFragment;

public class ListPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	 
	public ListPagerAdapter(FragmentManager fm, Context c) {
		super(fm);
		this.context = c;
	}

	@Override
	public int getCount() {
		// eight categories per page
		int size = CourseDictionary.categories.length - 1;
		// The count works out to the ceiling of length/8: 16 categories give 15/8+1 = 2 pages, 17
		// give 16/8+1 = 3, and an empty array still gives 1 page, since -1/8 truncates to 0.
		return (size/8) + 1;
	} 

	@Override
	public Fragment getItem(int position) {
		return new GridPageFragment(this.context, position);
	}

}
