package com.jalrorix.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrorix.TrainInfoActivity;
import com.jalrorix.c.Enrollment;

/**
 * Opens TrainInfoActivity for one enrollment, started from the adapter's context. The enrollment's
 * institution id goes as "tid" and its name as "tname".
 */
class TrainClickListener implements View.OnClickListener {

	final SelectableTrainAdapter adapter;
	private Enrollment train;
	
	TrainClickListener(SelectableTrainAdapter adapter, Enrollment train){
		this.adapter = adapter;
		this.train = train;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.mContext, TrainInfoActivity.class );
        intent.putExtra("tid", this.train.getInstitutionId());
        intent.putExtra("tname", this.train.getInstitutionName());
        this.adapter.mContext.startActivity(intent);
	}
}
