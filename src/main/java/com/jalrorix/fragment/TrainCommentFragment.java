/*
 * Shows two card lists from one Listing, teachers first and students second, each filled through a
 * TeacherCardAdapter. onCreateView looks up the views and then calls bindLists, which needs them.
 * The context and listing come from the constructor.
 */
package com.jalrorix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrorix.R;
import com.jalrorix.c.Listing;
import com.jalrorix.adapter.TeacherCardAdapter;
import com.jalrorix.view.LinearLayoutForListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class TrainCommentFragment extends Fragment {

	private TeacherCardAdapter adapter;
	private Context context;
	private Listing trainInfo;
	private TextView noDataText;
	private TextView secondEmptyText;
	private TextView firstEmptyText;
	private LinearLayoutForListView secondList;
	private LinearLayoutForListView firstList;

	public TrainCommentFragment(Context context, Listing trainInfo) {
		this.context = context;
		this.trainInfo = trainInfo;
	}
	
	/**
	 * Each non-empty list gets its own adapter, then addItemViews. The adapter field ends up
	 * pointing at the last adapter built. getTeachers and getStudents must return non-null lists,
	 * since size() is called on both.
	 */
	void bindLists(){
		List teachers = trainInfo.getTeachers();
		List students = trainInfo.getStudents();
		// counts the empty lists; when both are empty the no-data hint is shown
		int blanks = 0;
		
		if(teachers.size()>0){
			adapter = new TeacherCardAdapter(context, teachers);
			firstList.setAdapter(adapter);
			firstList.addItemViews();
		} else {
			firstEmptyText.setVisibility(View.GONE);
			blanks++;
		}
		
		if(students.size()>0){
			adapter = new TeacherCardAdapter(context, students);
			secondList.setAdapter(adapter);
			secondList.addItemViews();
		} else {
			secondEmptyText.setVisibility(View.GONE);
			blanks++;
		}
		
		// Example: no teachers and three students give blanks 1, so the no-data text keeps its
		// layout visibility. Both lists empty give 2 and show it.
		if(blanks == 2) {
			noDataText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the fragment framework attaches the returned view.
		View view = View.inflate(context, R.layout.fragment_home_tab_comment, null);
		noDataText = (TextView) view.findViewById(R.id.no_data_text);
		firstEmptyText = (TextView) view.findViewById(R.id.first_empty_text);
		secondEmptyText = (TextView) view.findViewById(R.id.second_empty_text);
		firstList = (LinearLayoutForListView) view.findViewById(R.id.first_list);
		secondList = (LinearLayoutForListView) view.findViewById(R.id.second_list);

		bindLists();
		return view;
	}

	
}
