/*
 * Keeps the adapter's selected set and the row's Enrollment in step with a checkbox, so the
 * checked state survives row recycling.
 */
package com.jalrorix.adapter;

import android.widget.CompoundButton;

import com.jalrorix.c.Enrollment;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SelectableTrainAdapter adapter;
	private final int position;
	
	CheckChangeListener(SelectableTrainAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// selected is a raw Set, so remove(position) boxes the int and removes that value, not
			// an index.
			adapter.selected.add(position);
		}else adapter.selected.remove(position);
		
		Enrollment t = (Enrollment)adapter.items.get(position);
		t.setSelected(isChecked);
	}
}
