/*
 * Supplies one ImageFragment for each entry of imagePaths to a view pager. As a
 * FragmentStatePagerAdapter it may drop fragments that leave the screen, keeping only their saved
 * state, and rebuild them later through getItem.
 */
package com.jalrorix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrorix.fragment.ImageFragment;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
  final ImagePagerActivity imagePagerActivity;
  public ArrayList imagePaths;

  public ImagePagerAdapter(final ImagePagerActivity imagePagerActivity, final FragmentManager fm, final ArrayList imagePaths) {
    super(fm);
    this.imagePagerActivity = imagePagerActivity;
    this.imagePaths = imagePaths;
  }

  @Override
  public int getCount() {
    return imagePaths.size();
  }

  @Override
  public Fragment getItem(final int position) {
    // Entries are cast to String, so the raw list must hold only path strings.
    return ImageFragment.newInstance((String) imagePaths.get(position));
  }
}
