/*
 * Shows the course category grid built from CourseDictionary's icon and category arrays, with taps
 * handled by FindItemClickListener. The back key never closes the screen directly. It opens a
 * confirmation dialog whose buttons go to FindDialogClickListener.
 */
package com.jalrorix;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.jalrorix.adapter.IconLabelAdapter;
import com.jalrorix.c.CourseDictionary;
import com.jalrorix.common.DialogUtils;

public class FindActivity extends Activity{
	//网格视图
	private GridView gridView;
	//网格数据适配
	private IconLabelAdapter adapter;
	//AlertDialog声明
	AlertDialog dialog;
	
	/**
	 * 初始化视图各个组件
	 */
	private void initViews(){
		gridView = (GridView)findViewById(R.id.gridpatternitem_view_item_pattern);
		//setSelector设置网格点击时的背景颜色
		gridView.setSelector(new ColorDrawable(0));
		adapter = new IconLabelAdapter(this, CourseDictionary.iconResIds, CourseDictionary.categories);
		gridView.setOnItemClickListener(new FindItemClickListener(this));
		gridView.setAdapter(adapter);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find);
		
		initViews();
	}
	
	//后退操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 后退键KeyCode = 4，退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 对AlertDialog进行生成
			dialog = DialogUtils.showConfirmDialog(this, "你确定要退出吗？",
					new FindDialogClickListener(this));

			// Returning true consumes the back press, so the screen stays open behind the dialog.
			return true;
		}
		// Other keys return false without calling super.onKeyDown, so the activity's own default
		// key handling is skipped for them.
		return false;
	}
}
