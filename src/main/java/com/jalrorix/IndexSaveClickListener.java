package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrorix.common.CityHelper;

/**
 * Confirming makes the city named in the address current, then refreshes the city and resets the
 * list. Any other button only closes the dialog.
 */
class IndexSaveClickListener implements OnClickListener {
  final IndexActivity indexActivity;
  private final String address;

  IndexSaveClickListener(final IndexActivity indexActivity, final String address) {
    this.indexActivity = indexActivity;
    this.address = address;
  }

  @Override
  public void onClick(final View v) {
    indexActivity.dialog.cancel();
    if(v.getId() == R.id.tv_dialog_close) {
      CityHelper.saveCurrentCity(indexActivity.context, address);
      indexActivity.refreshCity();
      indexActivity.resetList();
    }
  }
}
