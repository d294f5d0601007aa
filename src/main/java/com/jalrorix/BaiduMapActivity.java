/*
 * Opens a Baidu map zoomed to level 14, places a draggable marker at the coordinate from the
 * "point" extra, centres on it and shows the "addr" extra in a popup. onCreate reads both extras
 * before calling showMarker, which depends on them. The MapView is passed the pause, resume and
 * destroy calls so it follows the activity's lifecycle.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.SpanUtils;

public class BaiduMapActivity extends Activity implements OnClickListener{
	private TextView titleView;
	private MapView mapView;
	private BaiduMap baiduMap;
	private Marker marker;
	private InfoWindow infoWindow;
	private String address;
	private String point;
	private ImageView backButton;
	
	/**
	 * Built once when the activity is constructed and recycled in onDestroy, so it must not be
	 * used after that.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon);
	
	/**
	 * 显示标记
	 */
	public void showMarker(){
		// When parseLatLng returns null, no marker, recentring or popup is made, and the map keeps
		// only the zoom set in onCreate.
		LatLng latlng = AppUtils.parseLatLng(point);
		if(latlng != null){
			//构建MarkerOption，用于在地图上添加Marker  
			MarkerOptions option = new MarkerOptions()  
			    .position(latlng)
			    .icon(markerIcon)
			    .zIndex(9)  
			    .draggable(true);  
		
			//在地图上添加Marker，并显示
			marker = (Marker) baiduMap.addOverlay(option);  
			
			//将Marker作为中心点显示在屏幕上
			MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(latlng);
			baiduMap.setMapStatus(center);
			
			TextView location = new TextView(getApplicationContext());
			location.setBackgroundResource(R.drawable.popup);
			// SpanUtils.format receives the address and 15. The bottom padding of 20, against 5 on
			// the other sides, gives the popup background more room below the text.
			location.setText(SpanUtils.format(address, 15));
			location.setPadding(5, 5, 5, 20);
			LatLng ll = marker.getPosition();
			// The y offset of -47 moves the popup up from the marker's position.
			infoWindow = new InfoWindow(location, ll, -47);
			baiduMap.showInfoWindow(infoWindow);
		}  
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baidu_map);
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("百度地图");
		backButton.setOnClickListener(this);
		//找到MapView的引用
		mapView = (MapView)findViewById(R.id.bmapView);
		//创建百度地图对象
		baiduMap = mapView.getMap();
		MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(14);//设置缩放比例
		baiduMap.setMapStatus(zoom);
		Intent intent = getIntent();
		point = intent.getStringExtra("point");
		address = intent.getStringExtra("addr");
		//在地图上显示标记
		showMarker();
	}

	@Override
	protected void onDestroy() {
		//管理Mapview
		mapView.onDestroy();
		super.onDestroy();
		// The shared icon bitmap is freed only after the map view and the activity have been torn
		// down, because no later marker uses it.
		markerIcon.recycle();
	}

	@Override
	protected void onPause() {
		//管理Mapview
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		//管理Mapview
		mapView.onResume();
		super.onResume();
	}
}
