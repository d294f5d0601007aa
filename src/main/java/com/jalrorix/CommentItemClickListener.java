/*
 * Marks the tapped grid item in CommentActivity as the only selection. It restyles the other
 * children as unselected, stores the tapped position in selectedIndex, then gives the tapped
 * item's checkedView the selected border and green text.
 */
package com.jalrorix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

class CommentItemClickListener implements OnItemClickListener {
  final CommentActivity commentActivity;

  CommentItemClickListener(final CommentActivity commentActivity) {
    this.commentActivity = commentActivity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    for (int i = 0; i < commentActivity.cnames.length; i++) {
      // While selectedIndex is below 0, no other item is restyled. Once an item has been tapped,
      // every item except the tapped one is reset on each tap.
      if (i != position && commentActivity.selectedIndex > -1) {
        final View bg = parent.getChildAt(i).findViewById(R.id.checkedView);
        bg.setBackgroundResource(R.drawable.tv_border_d);
        ((TextView) bg).setTextColor(commentActivity.context.getResources().getColorStateList(R.color.gridview_item_listener_dl));
      }
    }
    commentActivity.selectedIndex = position;
    final View bg = view.findViewById(R.id.checkedView);
    bg.setBackgroundResource(R.drawable.tv_border_d_selected);
    ((TextView) bg).setTextColor(commentActivity.context.getResources().getColorStateList(R.color.green));
  }
}
