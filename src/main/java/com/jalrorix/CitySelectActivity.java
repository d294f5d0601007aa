/*
 * Shows a grid of city names from CityHelper for the user to pick from, with a back button in the
 * title bar. Item taps go to CitySelectItemClickListener, which receives the same array the
 * adapter displays.
 */
package com.jalrorix;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorix.adapter.StringArrayAdapter;
import com.jalrorix.common.CityHelper;

public class CitySelectActivity extends Activity implements OnClickListener{
	//标题栏的返回到上一页按钮
	private ImageView backButton;
	//标题栏上的Title文本
	private TextView titleView;
	//城市网格视图
	private GridView gridView;
	//城市数据适配
	private StringArrayAdapter adapter;
	
	/**
	 * 初始化视图各个组件
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("请选择城市");
		backButton.setOnClickListener(this);
		gridView = (GridView)findViewById(R.id.city_grid);
		// A fully transparent ColorDrawable(0) replaces the default selector, so a tapped cell
		// shows no highlight.
		gridView.setSelector(new ColorDrawable(0));
		// The same array feeds both the adapter and the click listener, so a tapped position
		// indexes the same city in each.
		final String [] cities = CityHelper.getCities(this);
		adapter = new StringArrayAdapter(this, cities);
		gridView.setOnItemClickListener(new CitySelectItemClickListener(this, cities));
		gridView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city_select);
		//标题栏的初始化
		initViews();
	}
}
