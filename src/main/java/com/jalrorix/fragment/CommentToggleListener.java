/*
 * Toggles a collapsible reply area inside the clicked view. A visible reply is hidden and the
 * arrow points down; otherwise the reply is shown and the arrow points up.
 */
package com.jalrorix.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jalrorix.R;

class CommentToggleListener implements View.OnClickListener{
	final TrainDetailFragment fragment;
	CommentToggleListener(TrainDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both views are searched under the clicked view itself, so the listener only works on a
		// view that contains reply and expand_imageview.
		View reply = v.findViewById(R.id.reply);
		ImageView imageView = (ImageView) v
				.findViewById(R.id.expand_imageview);
		if (reply
				.getVisibility() == View.VISIBLE) {
			imageView
					.setImageResource(R.drawable.arrow_down);
			reply
					.setVisibility(View.GONE);
		} else {
			imageView
					.setImageResource(R.drawable.arrow_up);
			reply
					.setVisibility(View.VISIBLE);
		}
	}
}
