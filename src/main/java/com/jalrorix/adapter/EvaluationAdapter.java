/*
 * Binds a list of Review objects to row_evaluation rows, caching the five text views in an
 * EvaluationHolder stored in each row's tag. Every bind rewrites all five texts, so a recycled row
 * carries nothing over from its last review.
 */
package com.jalrorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorix.R;
import com.jalrorix.c.Review;
import com.jalrorix.common.AppUtils;

import java.util.List;

/**
 * This class binds evaluations to ListView components.
 */
public class EvaluationAdapter extends BaseAdapter {
	private List items;
    private Context mContext;
    private LayoutInflater mInflater;

	public EvaluationAdapter(Context c, List l) {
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
		EvaluationHolder holder = null;
		if (convertView == null) {
            holder = new EvaluationHolder(this);
			// attachToRoot is false, so the list attaches the row itself while parent still
			// supplies the layout parameters.
			convertView = mInflater.inflate(R.layout.row_evaluation, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.evaluation_title);
			holder.matchView = (TextView) convertView.findViewById(R.id.evaluation_match);
			holder.contentView = (TextView) convertView.findViewById(R.id.evaluation_content);
			holder.statusView = (TextView) convertView.findViewById(R.id.evaluation_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.evaluation_time);
			
			convertView.setTag(holder);
        } else {
            holder = (EvaluationHolder) convertView.getTag();
        }
		
		if(this.items != null && this.items.size() > 0) {
                
                    // Each element must be a Review, or the cast throws ClassCastException.
                    Review e = (Review)this.items.get(position);
                    // The author goes into titleView, the creation time into statusView and the
                    // course name into timeView.
                    holder.titleView.setText(e.getAuthor());

                    // Three scores from getMsScore, getTdScore and getSdScore, in that order, each
                    // behind a fixed label.
                    holder.matchView.setText("描述相符"+e.getMsScore()+" 教学态度"+e.getTdScore()+" 响应速度"+e.getSdScore());
                    // Only the content passes through AppUtils.toFullWidth; the author, time and
                    // course name are set as they come.
                    holder.contentView.setText(AppUtils.toFullWidth(e.getContent()));
                    
                    holder.statusView.setText(e.getCreateTime());
         
                    holder.timeView.setText(e.getCourseName());
		}
		
		return convertView;
	}
	 
}
