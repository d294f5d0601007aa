/*
 * One page of the home category grid. It takes eight consecutive entries from CourseDictionary's
 * label and icon tables, starting at page * 8. Clicks go to GridItemClickListener, which reads
 * page and context from this fragment.
 */
package com.jalrorix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalrorix.R;
import com.jalrorix.c.CourseDictionary;
import com.jalrorix.adapter.IconLabelAdapter;

@SuppressLint("ValidFragment")
public class GridPageFragment extends Fragment {

	int page;
	Context context;
	private IconLabelAdapter adapter;
	private GridView gridView;

	/**
	 * The ValidFragment suppression covers this constructor, through which page and context arrive
	 * instead of through arguments.
	 */
	public GridPageFragment(Context context, int page) {
		this.context = context;
		this.page = page;

	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(context, R.layout.fragment_home_grid_page, null);
		gridView = (GridView) view.findViewById(R.id.icon_grid);
		
		// A transparent selector removes the default highlight behind pressed cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		String[] texts = new String[8];
		int[] iconRes = new int[8];
		// each page shows eight consecutive entries of the category tables
		for (int i = 0; i < 8; i++) {
			// Every page reads eight entries, so page p needs both tables to hold at least p * 8 +
			// 8 items. For example, page 1 reads indices 8 to 15.
			texts[i] = CourseDictionary.categories[page * 8 + i];
			iconRes[i] = CourseDictionary.iconResIds[page * 8 + i];
		}
		adapter = new IconLabelAdapter(getActivity(), iconRes,
				texts);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridView.setAdapter(adapter);

		return view;
	}

}
