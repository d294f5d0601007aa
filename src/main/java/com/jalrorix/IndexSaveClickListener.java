package com.jalrorix;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrorix.common.CityHelper;

/**
 * Confirming saves cacheKey, then refreshes the city and resets the list. Any other button only
 * closes the dialog.
 */
class IndexSaveClickListener implements OnClickListener {
  final IndexActivity indexActivity;
  private final String cacheKey;

  IndexSaveClickListener(final IndexActivity indexActivity, final String cacheKey) {
    this.indexActivity = indexActivity;
    this.cacheKey = cacheKey;
  }

  @Override
  public void onClick(final View v) {
    indexActivity.dialog.cancel();
    if(v.getId() == R.id.tv_dialog_close) {
      CityHelper.saveCache(indexActivity.context, cacheKey);
      indexActivity.refreshCity();
      indexActivity.resetList();
    }
  }
}
