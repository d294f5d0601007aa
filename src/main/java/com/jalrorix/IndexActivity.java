/*
 * Home page hosted in the main pager, with a banner pager, a search entry, a city picker, four
 * hot-course tiles and a paged list of institutions. On creation it first fills the tiles and list
 * from JSON cached under INDEX_PAGE. It then acts on the status code held by LocationCache, shows
 * the chosen city, and offers a switch if the located address names another known city. Further
 * pages are posted through ApiClient with an IndexLoadCallback. IndexPageListener,
 * IndexItemClickListener and the dialog listeners are all built with this activity.
 */
package com.jalrorix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.PrefsStore;
import com.jalrorix.c.Institution;
import com.jalrorix.c.LocationCache;
import com.jalrorix.adapter.ListPagerAdapter;
import com.jalrorix.adapter.TrainRatingAdapter;
import com.jalrorix.view.BorderScrollView;
import com.jalrorix.view.LinearLayoutForListView;
import com.jalrorix.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends FragmentActivity implements OnClickListener {
	private BorderScrollView scrollView;
	private TextView searchView;
	private TextView cityText;

	private LinearLayout cityLayout;
	private LinearLayout loadingLayout;
	private TextView loadingText;
	private ProgressBar loadingProgress;

	private RelativeLayout hotLayout1;
	private RelativeLayout hotLayout2;
	private RelativeLayout hotLayout3;
	private RelativeLayout hotLayout4;

	private TextView hotTypeText1;
	private TextView hotTypeText2;
	private TextView hotTypeText3;
	private TextView hotTypeText4;
	private TextView hotRemarkText1;
	private TextView hotRemarkText2;
	private TextView hotRemarkText3;
	private TextView hotRemarkText4;

	private TrainRatingAdapter adapter;
	private LinearLayoutForListView listView = null;
	Context context;
	AlertDialog dialog;

	/**
	 * curPage is the page last asked for; pageCount is the highest page loadPage will request,
	 * read from the cache's pageCount.
	 */
	int curPage = 1;
	int pageCount = 1;
	/**
	 * 0 means idle; loadPage sets 1 and returns early while it is 1.
	 */
	int loadState = 0;

	// t1:课程类型 , t2:子类型 , remark:备注
	private String[] hotTypes = { "11_3", "12_4", "9_4", "7_-1" };
	private String[] hotRemarks = { "共有1023人报名", "共有2042人报名", "共有687人报名", "共有931人报名" };
	/**
	 * Starts with four nulls and only gets URLs from cached hottype entries.
	 */
	private String[] hotImages = new String[4];

	// 机构列表
	List items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		context = this;
		initViews();
	}

	private void initViews() {
		ListPagerAdapter indexPages = new ListPagerAdapter(
				getSupportFragmentManager(), this);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(indexPages);
		searchView = (TextView) findViewById(R.id.searchText);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.viewpage_indicator);
		indicator.setViewPager(viewPager);
		searchView.setOnClickListener(this);

		scrollView = (BorderScrollView) findViewById(R.id.index_scroll);
		scrollView.setBorderListener(new IndexPageListener(IndexActivity.this));

		cityLayout = (LinearLayout) findViewById(R.id.city_select);
		cityLayout.setOnClickListener(this);

		hotLayout1 = (RelativeLayout) findViewById(R.id.hot1);
		hotLayout2 = (RelativeLayout) findViewById(R.id.hot2);
		hotLayout3 = (RelativeLayout) findViewById(R.id.hot3);
		hotLayout4 = (RelativeLayout) findViewById(R.id.hot4);
		hotLayout1.setOnClickListener(this);
		hotLayout2.setOnClickListener(this);
		hotLayout3.setOnClickListener(this);
		hotLayout4.setOnClickListener(this);

		hotTypeText1 = (TextView) findViewById(R.id.hot1_name);
		hotTypeText2 = (TextView) findViewById(R.id.hot2_name);
		hotTypeText3 = (TextView) findViewById(R.id.hot3_name);
		hotTypeText4 = (TextView) findViewById(R.id.hot4_name);

		hotRemarkText1 = (TextView) findViewById(R.id.hot1_desc);
		hotRemarkText2 = (TextView) findViewById(R.id.hot2_desc);
		hotRemarkText3 = (TextView) findViewById(R.id.hot3_desc);
		hotRemarkText4 = (TextView) findViewById(R.id.hot4_desc);

		cityText = (TextView) findViewById(R.id.cityText);

		// Order matters: the list and loading views must exist before loadCache appends cached
		// rows, and the tiles are filled after loadCache so cached hot types replace the defaults.
		initList();
		loadCache();
		fillHotTypes();
		showStatusMessage();
		refreshCity();
		checkCityChange();
	}

	void initList() {
		listView = (LinearLayoutForListView) findViewById(R.id.list_train);
		adapter = new TrainRatingAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnClickListener(new IndexItemClickListener(this));

		loadingLayout = (LinearLayout) findViewById(R.id.list_loading);
		loadingText = (TextView) loadingLayout.findViewById(R.id.loading_msg);
		loadingProgress = (ProgressBar) loadingLayout
				.findViewById(R.id.loading_icon);
	}

	// 填充hotTypes对应的数据到view中
	void fillHotTypes() {
		hotTypeText1.setText(AppUtils.resolveCategoryName(hotTypes[0], context));
		hotTypeText2.setText(AppUtils.resolveCategoryName(hotTypes[1], context));
		hotTypeText3.setText(AppUtils.resolveCategoryName(hotTypes[2], context));
		hotTypeText4.setText(AppUtils.resolveCategoryName(hotTypes[3], context));

		hotRemarkText1.setText(hotRemarks[0]);
		hotRemarkText2.setText(hotRemarks[1]);
		hotRemarkText3.setText(hotRemarks[2]);
		hotRemarkText4.setText(hotRemarks[3]);
	}

	// 刷新城市名称显示
	void refreshCity() {
		cityText.setText(CityHelper.getCity(context));
	}

	// 检查定位城市和当前城市是否相符
	void checkCityChange() {
		String address = LocationCache.getInstance().getAddress();
		// Asks only when an address is known, does not already contain the current city name, and
		// is a city CityHelper recognizes; e.g. current city A and an address in known city B
		// prompts a switch to B.
		if (null != address && !address.contains(CityHelper.getCity(context))
				&& CityHelper.isKnownCity(context, address)) {
			dialog = DialogUtils.showConfirmDialog(IndexActivity.this, "定位为 "
					+ address + ", 是否切换？", new IndexSaveClickListener(this,
					address));
		}
	}

	// 强制刷新列表
	void resetList() {
		// Both counters return to 1 so loadPage(1) passes its pageCount guard even if the last
		// value was 0. Views are removed along with items so old rows do not stay on screen. If
		// loadState is still 1, the list is cleared but no request starts.
		curPage = 1;
		pageCount = 1;
		items.clear();
		listView.removeAllViews();
		loadPage(curPage);
	}

	void showLoading() {
		// The spinner is shown again because showLoadError hides it.
		loadingProgress.setVisibility(View.VISIBLE);
		loadingText.setText("加载中...");
		loadingLayout.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	void showLoadError() {
		loadingProgress.setVisibility(View.GONE);
		loadingText.setText("加载失败，请检查网络连接");
		loadingLayout.setVisibility(View.VISIBLE);
	}

	void showStatusMessage() {
		int result = LocationCache.getInstance().getStatusCode();
		// Only positive codes act. 1001 asks for confirmation with LocationCache's update message,
		// and 1002 and 1003 show network messages. Any other code does nothing.
		if (result > 0) {
			if (result == 1001) {
				dialog = DialogUtils.showConfirmDialog(IndexActivity.this,
						LocationCache.getInstance().getUpdateMessage(),
						new IndexDialogClickListener(this));
			} else if (result == 1002) {
				DialogUtils.showMessage(context, "网络异常或者连接超时，请稍后再试");
			} else if (result == 1003) {
				DialogUtils.showMessage(context, "没有网络连接，请检查您的网络设置");
			}
		}
	}

	// 加载缓存
	void loadCache() {
		// The empty default means no cache and parsing is skipped. Bad JSON, or a missing hottype,
		// pageCount or list key, throws a JSONException that is only printed. Values assigned
		// before the failure stay.
		String cache = PrefsStore.getString(context, "com.jalrorix", "INDEX_PAGE", "");
		boolean isEmpty = cache.equals("");
		try {
			if (!isEmpty) {
				JSONObject object = new JSONObject(cache);
				JSONArray types = object.getJSONArray("hottype"); // 热门课程数组
				pageCount = object.getInt("pageCount");
				// Only the first four "hottype" entries are read, the size of the hot arrays.
				for (int i = 0; i < types.length() && i < hotTypes.length; i++) {
					JSONObject hot = types.getJSONObject(i);
					// Builds the "t1_t2" form that onClick splits, e.g. t1 11 and t2 3 give
					// "11_3".
					hotTypes[i] = hot.getString("t1") + "_" + hot.getString("t2");
					hotRemarks[i] = hot.getString("remark");
					hotImages[i] = AppUtils.getImageUrl() + hot.getString("img");
				}
				parseList(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 解析列表
	void parseList(JSONObject object) throws JSONException {
		// Missing fields default to "", and a missing star defaults to "0.0".
		JSONArray list = object.getJSONArray("list"); // 机构列表
		for (int i = 0; i < list.length(); i++) {
			JSONObject institution = list.getJSONObject(i);
			Institution item = new Institution();
			item.setAddress(institution.optString("ad", ""));
			item.setName(institution.optString("name", ""));
			item.setPoint(institution.optString("point", ""));
			item.setRating(institution.optString("star", "0.0"));
			item.setId(institution.optString("id", ""));

			item.setLogo(institution.optString("logo", ""));
			item.setMainTraining(institution.optString("train", ""));

			this.items.add(item);
		}
		// addItemViews runs once, after all rows are added to items, and only when at least one
		// row arrived.
		if (list.length() > 0)
			this.listView.addItemViews();
	}

	// 加载分页数据
	void loadPage(int pageIndex) {
		if (pageIndex > pageCount || loadState == 1)
			return;
		Map params = new HashMap();
		// Asks for four rows per page for the stored city; e.g. with pageCount 3, loadPage(4)
		// returns at once without showing the loader.
		params.put("pageSize", "4");
		params.put("curPage", "" + pageIndex);
		params.put("city", CityHelper.getCity(context));
		showLoading();
		// Set before the post, so another call while this request is out returns without sending a
		// second one.
		loadState = 1;
		ApiClient.post(context, "client_index.html", params,
				new IndexLoadCallback(IndexActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored. The shown city text is compared with the stored
		// city, and only a difference refreshes the label and reloads the list from page 1.
		if (!cityText.getText().equals(CityHelper.getCity(context))) {
			refreshCity();
			resetList();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index_feedback:
			Intent intent = new Intent(IndexActivity.this,
					TrainInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.searchText:
			startActivity(new Intent(IndexActivity.this, SearchActivity.class));
			break;
		case R.id.city_select:
			startActivityForResult(new Intent(IndexActivity.this,
					CitySelectActivity.class), 1);
			break;
		case R.id.hot1:
			intent = new Intent(context, TrainListActivity.class);
			// Splits the tile's "t1_t2" entry: "12_4" sends position 12 and t2 4, while "7_-1"
			// sends position 7 and no t2. Both values go as strings. The other three tiles repeat
			// this with their own index.
			String[] tp1 = hotTypes[0].split("_");
			intent.putExtra("position", tp1[0]);
			if (!tp1[1].equals("-1"))
				intent.putExtra("t2", tp1[1]);
			startActivity(intent);
			break;
		case R.id.hot2:
			intent = new Intent(context, TrainListActivity.class);
			String[] tp2 = hotTypes[1].split("_");
			intent.putExtra("position", tp2[0]);
			if (!tp2[1].equals("-1"))
				intent.putExtra("t2", tp2[1]);
			startActivity(intent);
			break;
		case R.id.hot3:
			intent = new Intent(context, TrainListActivity.class);
			String[] tp3 = hotTypes[2].split("_");
			intent.putExtra("position", tp3[0]);
			if (!tp3[1].equals("-1"))
				intent.putExtra("t2", tp3[1]);
			startActivity(intent);
			break;
		case R.id.hot4:
			intent = new Intent(context, TrainListActivity.class);
			String[] tp4 = hotTypes[3].split("_");
			intent.putExtra("position", tp4[0]);
			if (!tp4[1].equals("-1"))
				intent.putExtra("t2", tp4[1]);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens an exit confirmation and is consumed, so it does not close the page
		// before the answer. Other keys stay unhandled by this method.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog = DialogUtils.showConfirmDialog(IndexActivity.this,
					"你确定要退出吗？", new IndexCancelClickListener(this));
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

}
