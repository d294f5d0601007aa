/*
 * Shows the saved history of Enrollment items loaded through ClickTracker and lets the user mark
 * and delete them. The edit button toggles the adapter's selection mode together with the edit
 * bar. Select-all sets the flag on each item. Remove drops every flagged item and writes the
 * shorter list back with ClickTracker.saveHistory. Each change is followed by notifyDataSetChanged
 * so the list redraws.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorix.common.ClickTracker;
import com.jalrorix.c.Enrollment;
import com.jalrorix.adapter.SelectableTrainAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryListActivity extends Activity implements OnClickListener {
	private ListView listView;
	private LinearLayout editBar;
	private TextView editBtn;
	/**
	 * Replaced by the loaded history in initList; the same list is handed to the adapter, and the
	 * click handlers read and edit it.
	 */
	private List items = new ArrayList();
	private SelectableTrainAdapter adapter; 
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history);
		initViews();
		initList();
	}
	
	private void initViews() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.selectAllButton).setOnClickListener(this);
		findViewById(R.id.removeButton).setOnClickListener(this);

		editBtn = (TextView) findViewById(R.id.editBtn);
		editBtn.setOnClickListener(this);
		editBar = (LinearLayout) findViewById(R.id.editBar);
	}
	
	void initList() {
		listView = (ListView) findViewById(R.id.history_train_list);
		items = ClickTracker.loadHistory(context);
		adapter = new SelectableTrainAdapter(context, items);
		listView.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.editBtn:
			// The button's own label holds the mode: 编辑 means not editing, so a press enters
			// selection mode, and any other label leaves it.
			if (editBtn.getText().equals("编辑")) {
				editBtn.setText("完成");
				adapter.setSelectionMode(true);
				editBar.setVisibility(View.VISIBLE);
			} else {
				adapter.setSelectionMode(false);
				editBtn.setText("编辑");
				editBar.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.selectAllButton:
			// Only the flags change here; nothing is removed until the remove button is pressed.
			for (int i = 0, j = items.size(); i < j; i++) {
				Enrollment tr = (Enrollment) items.get(i);
				tr.setSelected(true);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.removeButton:
			// The selected objects are collected before anything is removed, because removing by
			// index one at a time would shift the later indices. The items' own flags count: 全选
			// marks rows that were never drawn.
			List toRemove = new ArrayList();
			for (Object item : items) {
				if (((Enrollment) item).isSelected()) toRemove.add(item);
			}
			items.removeAll(toRemove);
			adapter.clearSelected();
			adapter.notifyDataSetChanged();
			// save changes
			ClickTracker.saveHistory(context, items);
			break;
		default:
			break;
		}
	}
}
