/*
 * Offers a search screen with a grid of fixed category labels and a keyword box. A non-empty
 * keyword opens SearchResultActivity and passes it in the "keyword" extra. Grid taps are handled
 * by SearchCategoryClickListener, which is given this activity.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;

import com.jalrorix.adapter.StringArrayAdapter;

public class SearchActivity extends Activity implements View.OnClickListener {

	private GridView gridView;
	private EditText keywordEdit;
	private StringArrayAdapter categoryAdapter;

	/**
	 * StringArrayAdapter shows these labels in the grid in array order.
	 */
	String[] categories = new String[] { "公务员", "舞蹈", "家教机构", "移动开发", "IT培训",
			"自考", "职业培训", "中小学", "个人家教" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		initViews();
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridCategory);
		// A transparent selector removes the default highlight drawn behind a tapped grid cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		categoryAdapter = new StringArrayAdapter(this, categories);
		findViewById(R.id.btnCancelSearch).setOnClickListener(this);
		findViewById(R.id.btnSearchSearch).setOnClickListener(this);
		keywordEdit = (EditText) findViewById(R.id.editSearchKeyword);
		gridView.setOnItemClickListener(new SearchCategoryClickListener(this));
		gridView.setAdapter(categoryAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancelSearch:
			finish();
			break;
		case R.id.btnSearchSearch:
			String keyword = keywordEdit.getText().toString();

			// An empty keyword does nothing: no message and no navigation. A keyword of only
			// spaces still passes this check.
			if (keyword == null || keyword.length() <= 0)
				return;

			Intent intent = new Intent(SearchActivity.this,
					SearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
