/*
 * Opens the publish screen for the tapped category, or the login screen when no user is logged in.
 */
package com.jalrorix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalrorix.common.AppUtils;
import com.jalrorix.c.CourseDictionary;

class FindItemClickListener implements OnItemClickListener {
  final FindActivity findActivity;

  FindItemClickListener(final FindActivity findActivity) {
    this.findActivity = findActivity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    // Publishing requires a logged-in user
    if (AppUtils.getCurrentUser(findActivity) == null) {
      findActivity.startActivity(new Intent(findActivity, LoginActivity.class));
    } else {
      // Only positions below the last category open anything. With 5 categories, positions 0 to 3
      // start PublishActivity and position 4 does nothing.
      if (position < CourseDictionary.categories.length - 1) {
        final Intent intent = new Intent(findActivity, PublishActivity.class);
        // The position is passed as a String extra, so the receiver must read it as a string.
        intent.putExtra("position", position + "");
        findActivity.startActivity(intent);
      }
    }
  }
}
