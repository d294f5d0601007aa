/*
 * Sets a floor on the comment rating bar. The setRating call fires this listener again with 3,
 * which passes the check, so the reset does not repeat.
 */
package com.jalrorix;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

class CommentRatingListener implements OnRatingBarChangeListener {
  final CommentActivity commentActivity;

  CommentRatingListener(final CommentActivity commentActivity) {
    this.commentActivity = commentActivity;
  }

  @Override
  public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
    // Ratings below three are raised to three
    if (rating < 3) ratingBar.setRating(3);
  }
}
