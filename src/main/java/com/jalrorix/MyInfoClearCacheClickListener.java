/*
 * Closes the clear-cache dialog on any button. Only tv_dialog_close empties the image loader's
 * memory and disk caches and then shows a success message.
 */
package com.jalrorix;

import android.view.View;

import com.jalrorix.common.DialogUtils;

class MyInfoClearCacheClickListener implements View.OnClickListener {
  final MyInfoActivity myInfoActivity;

  MyInfoClearCacheClickListener(final MyInfoActivity myInfoActivity) {
    this.myInfoActivity = myInfoActivity;
  }

  @Override
  public void onClick(final View v) {
    myInfoActivity.dialog.cancel();
    if (v.getId() == R.id.tv_dialog_close) {
      JalrorixApplication.getImageLoader().clearMemoryCache();
      JalrorixApplication.getImageLoader().clearDiskCache();
      DialogUtils.showMessage(myInfoActivity.context, "图片缓存清理成功！");
    }
  }
}
