/*
 * Binds a list of Enrollment objects to row_train rows that show institution, time and label, a
 * logo, and, in selection mode, a checkbox. Checked state is held in two places, each Enrollment's
 * selected flag and the adapter's selected set of positions, and CheckChangeListener and getView
 * keep the two in step. Taps on the logo or on the row container go to TrainClickListener, which
 * opens the institution's info screen.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorix.JalrorixApplication;
import com.jalrorix.R;
import com.jalrorix.c.Enrollment;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ImageLoaderUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectableTrainAdapter extends BaseAdapter {

	List items;
    Context mContext;
    /**
     * A change through setSelectionMode applies to rows bound afterward; rows already on screen
     * change only when the list is redrawn.
     */
    private boolean selectionMode = false;
    private LayoutInflater mInflater;
    
    // positions of the checked rows
    Set selected = new HashSet();
    
	public SelectableTrainAdapter(Context c, List l) {
		this.items = l;
		this.mContext = c;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Returns the live set of boxed positions, not a copy, so later binds and checks keep changing
	 * it.
	 */
	public Set getSelected(){
		return this.selected;
	}
	
	/**
	 * Clears only the positions; each Enrollment keeps its selected flag, so rows bound again in
	 * selection mode add their positions back.
	 */
	public void clearSelected(){
		this.selected.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SelectableHolder holder = null;
		if (convertView == null) {
            holder = new SelectableHolder(this);
			convertView = mInflater.inflate(R.layout.row_train, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.train_name);
			holder.dateView = (TextView) convertView.findViewById(R.id.train_date);
			holder.codeView = (TextView) convertView.findViewById(R.id.train_code);
			
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.train_select);
			holder.image = (ImageView) convertView.findViewById(R.id.train_image);
			holder.container = (LinearLayout) convertView.findViewById(R.id.train_container);
			
			convertView.setTag(holder);
		} else {
            holder = (SelectableHolder) convertView.getTag();
        }
			
		if(this.items != null && this.items.size() > 0) {
                
                Enrollment t = (Enrollment)this.items.get(position);
                holder.nameView.setText(t.getInstitutionName());

                holder.dateView.setText(t.getTime());
     
                holder.codeView.setText(t.getLabel());
                
                // A blank logo leaves the image view untouched, so a recycled row keeps its
                // old image.
                if(AppUtils.isNonBlank(t.getLogo())){
                	JalrorixApplication.getImageLoader().displayImage(AppUtils.getImageUrl() + t.getLogo(), holder.image, ImageLoaderUtils.createDisplayOptions(R.drawable.nopic, R.drawable.nopic, R.drawable.nopic));
                }
                
                if(!this.selectionMode){
                	holder.checkBox.setVisibility(View.GONE);
                }else{
                	holder.checkBox.setVisibility(View.VISIBLE);
                	// The new listener is set before setChecked, so any change event setChecked
                	// fires writes to this position; in the reverse order, a recycled row's old
                	// listener would write the new state onto an earlier position's enrollment.
                	holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
                	holder.checkBox.setChecked(t.isSelected());
                	if(t.isSelected()){
                		// This re-syncs the set for rows whose state did not change, where
                		// setChecked fires no event.
                		selected.add(position);
                	}else selected.remove(position);
                }
                
                // A fresh listener on each bind holds this row's Enrollment, so a recycled row
                // never opens the earlier one.
                TrainClickListener tcl = new TrainClickListener(this, t);
                holder.image.setOnClickListener(tcl);
                holder.container.setOnClickListener(tcl);
        }
		
		return convertView;
	}

	public void setSelectionMode(boolean b) {
		this.selectionMode = b;
	}
}
