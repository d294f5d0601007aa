/*
 * Binds a list of Institution objects to rating rows that show a name, a prefixed main-training
 * line, an address, a distance string from AppUtils, a star rating and a logo. The logo ImageView
 * carries its own tag, the logo path it last loaded; this is separate from the row's tag, which
 * holds the TrainInfoHolder. getView compares the logo path against that tag to skip reloading an
 * unchanged logo.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrorix.JalrorixApplication;
import com.jalrorix.R;
import com.jalrorix.c.Institution;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ImageLoaderUtils;

import java.util.List;

public class TrainRatingAdapter extends BaseAdapter {
	private List items;
    private Context mContext;
    private LayoutInflater mInflater;

	public TrainRatingAdapter(Context c, List l) {
		this.items = l;
		this.mContext = c;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrainInfoHolder holder = null;
		if (convertView == null) {
            holder = new TrainInfoHolder(this);
			// attachToRoot false leaves attaching the row to the list, while parent still supplies
			// the layout parameters.
			convertView = mInflater.inflate(R.layout.row_listview_nilai, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.listnilai_training_name_textview);
			holder.mainTrainingText = (TextView) convertView.findViewById(R.id.listnilai_main_training_textview);
			holder.detailText = (TextView) convertView.findViewById(R.id.listnilai_main_training_detail_textview);
			holder.extraText = (TextView) convertView.findViewById(R.id.listnilai_detail_distance);
			
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.listnilai_star);
			
			holder.logoView = (ImageView) convertView.findViewById(R.id.appservices_nilai_institution_logo);
			
			convertView.setTag(holder);
        } else {
			holder = (TrainInfoHolder) convertView.getTag();
        }
		
		if(this.items != null && this.items.size() > 0) {
                
                    // Each element must be an Institution, or this cast throws ClassCastException.
                    Institution t = (Institution)this.items.get(position);
                    holder.nameView.setText(t.getName());
                    // A fixed prefix label followed by the main training text.
                    holder.mainTrainingText.setText("主要培训：" + t.getMainTraining());
                    holder.detailText.setText(t.getAddress());
                    holder.extraText.setText(AppUtils.distanceFromCurrentLocation(t.getPoint()));
         
                    // The rating string is parsed on every bind: "4.5" sets a rating of 4.5, while
                    // null throws NullPointerException and non-numeric text throws
                    // NumberFormatException.
                    holder.ratingBar.setRating(Float.parseFloat(t.getRating()));
                    
                    if (AppUtils.isNonBlank(t.getLogo())) {
                    	// reload only when the view does not already show this logo
                    	if(holder.logoView.getTag() == null || !holder.logoView.getTag().toString().equals(t.getLogo())){
	                    	JalrorixApplication.getImageLoader().displayImage(AppUtils.getImageUrl() + t.getLogo(), holder.logoView, ImageLoaderUtils.createDisplayOptions(R.drawable.nopic, R.drawable.nopic, R.drawable.nopic));
	                    	holder.logoView.setTag(t.getLogo());
                    	}
                    }else{
                    	// A blank logo shows the placeholder and clears the logo tag, so the
                    	// next logo bound to this view loads again.
                    	holder.logoView.setImageResource(R.drawable.nopic);
                    	holder.logoView.setTag(null);
                    }
			}
		
		return convertView;
	}
}
