/*
 * Holds one row's view references for TrainRatingAdapter: name, logo, rating bar and three text
 * lines.
 */
package com.jalrorix.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class TrainInfoHolder {

	final TrainRatingAdapter owner;

	TrainInfoHolder(TrainRatingAdapter owner) {
		this.owner = owner;
	}


	TextView nameView;
	ImageView logoView;
	RatingBar ratingBar;
	TextView mainTrainingText;
	TextView detailText;
	TextView extraText;
	
}
