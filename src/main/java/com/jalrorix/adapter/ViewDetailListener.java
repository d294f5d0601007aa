package com.jalrorix.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrorix.TrainInfoActivity;
import com.jalrorix.c.Course;

/**
 * Reads the Course at click time, not bind time, so it sees the list as it is when tapped. A
 * position past the end throws.
 */
class ViewDetailListener implements View.OnClickListener {

	final ApprovalAdapter adapter;
	private final int position;

	ViewDetailListener(ApprovalAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		Course c = (Course) this.adapter.items.get(this.position);
		Intent intent = new Intent(this.adapter.mContext, TrainInfoActivity.class);
		// The institution id goes as "tid" and the name as "tname", the same keys TrainClickListener
		// uses.
		intent.putExtra("tid", c.getInstitutionId());
		intent.putExtra("tname", c.getName());
		this.adapter.mContext.startActivity(intent);
	}
}
