/*
 * Binds a list of ClassSession objects to row_teacher_card rows, caching five text views and an
 * image view in a TeacherCardHolder. Every bind rewrites the texts and either starts an image load
 * or resets the placeholder, so a recycled card shows nothing from its previous session.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorix.JalrorixApplication;
import com.jalrorix.R;
import com.jalrorix.c.ClassSession;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ImageLoaderUtils;

import java.util.List;

public class TeacherCardAdapter extends BaseAdapter {
	
	private List items;
    private Context mContext;
    private LayoutInflater mInflater;

	public TeacherCardAdapter(Context c, List l) {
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
	public View getView(int pos, View convertView, ViewGroup parent) {
		TeacherCardHolder holder = null;
		if (convertView == null) {
            holder = new TeacherCardHolder(this);
			// The parent supplies layout parameters, while attachToRoot false leaves attaching the
			// row to the list.
			convertView = mInflater.inflate(R.layout.row_teacher_card, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.teacher_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.teacher_subtitle);
			holder.descView = (TextView) convertView.findViewById(R.id.teacher_desc);
			holder.remarkView = (TextView) convertView.findViewById(R.id.teacher_remark);
			holder.priceView = (TextView) convertView.findViewById(R.id.teacher_price);
			holder.imageView = (ImageView) convertView.findViewById(R.id.teacher_image);
			convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder saved in its tag when it was first inflated,
            // which skips the findViewById lookups.
            holder = (TeacherCardHolder) convertView.getTag();
        }
			 
		if(this.items != null && this.items.size() > 0) {
			// Each element must be a ClassSession, or this cast throws ClassCastException.
			ClassSession session = (ClassSession)this.items.get(pos);
			holder.nameView.setText(session.getName());
			holder.subtitleView.setText(session.getSubtitle());
			holder.descView.setText(session.getDescription());
			
			// Only the remark passes through AppUtils.toFullWidth; the price is shown exactly as
			// getPrice returns it.
			holder.remarkView.setText(AppUtils.toFullWidth(session.getRemark()));

			holder.priceView.setText(session.getPrice());
			// A blank image URL shows the placeholder, so a recycled row drops the image it
			// last showed.
			if (AppUtils.isNonBlank(session.getImageUrl())) {
				// The URL is used as given, without the AppUtils.getImageUrl() prefix that the
				// enrollment and rating rows add to their logos.
				String path = session.getImageUrl();
				// nopic is passed for all three display options.
				JalrorixApplication.getImageLoader().displayImage(path, holder.imageView, ImageLoaderUtils.createDisplayOptions(R.drawable.nopic, R.drawable.nopic, R.drawable.nopic));
			} else {
				holder.imageView.setImageResource(R.drawable.nopic);
			}
		}
		
		return convertView;
	}
}
