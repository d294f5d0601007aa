/*
 * Binds a list of image path strings to row_banner_detail rows, each holding one ImageView kept in
 * an ImageOnlyHolder. Loading goes to the application's shared image loader, with display options
 * built from nopic for all three arguments.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrorix.JalrorixApplication;
import com.jalrorix.R;
import com.jalrorix.common.ImageLoaderUtils;

import java.util.List;

/**
 * Shows one image per row, loaded from the path in the list.
 */
public class ImageOnlyAdapter extends BaseAdapter {
	
	private List items;
    private Context mContext;
    private LayoutInflater mInflater;

	public ImageOnlyAdapter(Context c, List l) {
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
		ImageOnlyHolder holder = null;
		if (convertView == null) {
            holder = new ImageOnlyHolder(this);
			convertView = mInflater.inflate(R.layout.row_banner_detail, parent, false);
			
			holder.image = (ImageView) convertView.findViewById(R.id.banner_image);
        
			convertView.setTag(holder);
        } else {
            holder = (ImageOnlyHolder) convertView.getTag();
        }
			
		if(this.items != null && this.items.size() > 0) {
			// Elements must be Strings; a null or whitespace-only path skips the load, so a
			// recycled row keeps whatever image it showed before.
			String imagePath = (String)this.items.get(pos);
            
			if(imagePath != null && !imagePath.trim().equals("")) {
				// The path goes to the loader as given, with no AppUtils.getImageUrl() prefix.
				JalrorixApplication.getImageLoader().displayImage(imagePath, holder.image, ImageLoaderUtils.createDisplayOptions(R.drawable.nopic, R.drawable.nopic, R.drawable.nopic));
            }
		}

		return convertView;
	}
}
