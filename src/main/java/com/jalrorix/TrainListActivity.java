/*
 * Shows a paged list of training institutions for one category, filtered by sub-category, area and
 * sort tabs. loadPage builds the request from the tab texts and posts it with a
 * TrainListLoadCallback. parseTrainList appends the results, and the show and hide methods switch
 * between a full-screen loading panel for the first page and a list footer for later pages. page,
 * maxPage, requesting and firstLoad are shared with this package's listeners and callback and
 * decide which view is shown.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorix.adapter.TextListAdapter;
import com.jalrorix.adapter.TrainRatingAdapter;
import com.jalrorix.c.CourseDictionary;
import com.jalrorix.c.Institution;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.view.CustomClipLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainListActivity extends Activity {

	/**
	 * Category index taken from the intent; it picks the title, the sub-category row and the t1
	 * parameter.
	 */
	int position;
	Context context;
	List trainList = new ArrayList();
	private ListView trainListView;
	private TrainRatingAdapter trainAdapter;
	private LinearLayout footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * page is the page being requested and maxPage the highest allowed; when both are 1, this is a
	 * first load.
	 */
	int page = 1;
	int maxPage = 1;
	int requesting = 0;
	private View maskView;
	private ImageView backButton;
	TextView titleText;
	TextView categoryTab;
	TextView areaTab;
	TextView sortTab;
	TextView selectedTab;
	TextListAdapter filterAdapter = null;
	String[] areaNames;
	LinearLayout filterPanel;
	ListView filterList;
	boolean filterOpen = false;

	private LinearLayout loadingLayout;
	private TextView loadingText;
	private CustomClipLoading clipLoading;

	private LinearLayout statusLayout;
	private RelativeLayout emptyLayout;

	boolean firstLoad = true;

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.title_back_btn);
		maskView = this.findViewById(R.id.mask_view);
		// An alpha of 160 out of 255 lets the list show dimly through the mask.
		maskView.getBackground().setAlpha(160);
		selectedTab = null;
		// The intent must carry "position" as a decimal string, or parseInt throws.
		position = Integer.parseInt(this.getIntent().getStringExtra("position"));
		String t2 = this.getIntent().getStringExtra("t2");
		filterPanel = (LinearLayout) this.findViewById(R.id.filter_panel);
		titleText = (TextView) this.findViewById(R.id.tv_title_name);
		titleText.setText(CourseDictionary.categories[position]);
		categoryTab = (TextView) this.findViewById(R.id.category_tab);
		areaTab = (TextView) this.findViewById(R.id.area_tab);
		areaTab.setText(areaNames[0]);
		sortTab = (TextView) this.findViewById(R.id.sort_tab);
		filterList = (ListView) this.findViewById(R.id.filter_list);
		// t2, when given, is an index into this category's sub-categories and presets the category
		// tab text.
		if (t2 != null && (!t2.equals(""))) {
			categoryTab.setText(CityHelper.getSubCategories(context)[position][Integer
					.parseInt(t2)]);
		}
		TrainListFilterClickListener clickListener = new TrainListFilterClickListener(this);
		backButton.setOnClickListener(clickListener);
		categoryTab.setOnClickListener(clickListener);
		areaTab.setOnClickListener(clickListener);
		sortTab.setOnClickListener(clickListener);
		// 遮罩层事件
		maskView.setOnClickListener(clickListener);
		filterAdapter = new TextListAdapter(this, R.layout.text_list_item);
		filterList.setAdapter(filterAdapter);
		// 选项列表点击事件
		TrainListFilterItemClickListener itemClickListener = new TrainListFilterItemClickListener(this);
		filterList.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Restores the fold icon and the title colour on selectedTab, which must not be null here.
	 */
	final void resetTabStyle(){
		Drawable sortFold = getResources().getDrawable(
				R.drawable.fold);
		selectedTab.setTextColor(getResources().getColor(
				R.color.page_title));
		sortFold.setBounds(0, 0, sortFold
				.getMinimumWidth(), sortFold
				.getMinimumHeight());
		selectedTab.setCompoundDrawables(null, null,
				sortFold, null);
	}
	void initTrainList() {
		// 初始化教练列表的视图
		footerView = (LinearLayout) this.getLayoutInflater().inflate(
				R.layout.gridview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.mes);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.loading);
		trainListView = (ListView) findViewById(R.id.train_list);
		trainAdapter = new TrainRatingAdapter(context, trainList);
		// The footer is added before setAdapter so the ListView wraps the adapter in a form that
		// allows footers. It is then removed, so it appears only while a later page loads or
		// fails.
		trainListView.addFooterView(footerView);
		trainListView.setAdapter(trainAdapter);
		trainListView.removeFooterView(footerView);
		trainListView.setOnScrollListener(new TrainListScrollListener(this));
		trainListView.setOnItemClickListener(new TrainListItemClickListener(this));
	}

	void initLoadingViews() {
		loadingLayout = (LinearLayout) findViewById(R.id.list_load_panel);
		loadingText = (TextView) findViewById(R.id.loading_text);
		clipLoading = (CustomClipLoading) findViewById(R.id.clip_loading);
		emptyLayout = (RelativeLayout) findViewById(R.id.train_list_empty);
		statusLayout = (LinearLayout) findViewById(R.id.train_display_status);
	}

	/**
	 * Restarts from page 1 with an empty list, so showLoading picks the full-screen panel again.
	 */
	void refresh() {
		page = 1;
		maxPage = 1;
		trainList.clear();
		trainAdapter.notifyDataSetChanged();
		loadPage(page);
	}

	void showLoading() {
		// Only the very first page uses the full-screen panel; later pages show their progress in
		// the list footer.
		if (page == 1 && maxPage == 1) {
			showLoadingPanel();
		} else {
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("加载中...");
			trainListView.addFooterView(footerView);
		}
	}

	void hideFooter() {
		if (page == 1) {
			hideLoadingView();
		} else {
			trainListView.removeFooterView(footerView);
		}
	}

	void showLoadFailed() {
		// On page 1, the first load fills the screen with the message. Later page-1 failures keep
		// the list visible and put the message in the footer, which is added only if absent.
		if (page == 1) {
			if (firstLoad) {
				showEmptyOrError();
			} else {
				hideLoadingView();
				footerProgress.setVisibility(View.GONE);
				// With nothing listed and no request running, the text says no records were found;
				// otherwise it reports a network failure.
				footerText
						.setText(trainList.size() == 0 && requesting == 0 ? "没有查询到记录"
								: "加载失败，请检查网络连接");
				if (trainListView.getFooterViewsCount() < 1) {
					trainListView.addFooterView(footerView);
				}
			}
		} else {
			footerProgress.setVisibility(View.GONE);
			footerText.setText("加载失败，请检查网络连接");
			if (trainListView.getFooterViewsCount() < 1) {
				trainListView.addFooterView(footerView);
			}
		}
	}

	void hideLoadingView() {
		clipLoading.stop();
		loadingLayout.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	void showLoadingPanel() {
		statusLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		clipLoading.setVisibility(View.VISIBLE);
		clipLoading.start();
		loadingLayout.setVisibility(View.VISIBLE);
		loadingText.setText("正在拼命加载中...");
	}

	void showEmptyOrError() {
		clipLoading.stop();
		clipLoading.setVisibility(View.GONE);
		statusLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingText.setText(trainList.size() == 0 && requesting == 0 ? "没有查询到记录"
				: "加载失败，请检查网络连接");
	}

	void parseTrainList(JSONObject jsonResponse) throws JSONException {
		// A missing "list" key throws JSONException. Missing item fields fall back to defaults,
		// with star defaulting to "4.0".
		JSONArray jsonList = jsonResponse.getJSONArray("list");
		for (int i = 0; i < jsonList.length(); i++) {
			JSONObject jsonItem = jsonList.getJSONObject(i);
			Institution train = new Institution();
			train.setAddress(jsonItem.optString("ad", ""));
			train.setName(jsonItem.optString("name", ""));
			train.setPoint(jsonItem.optString("point", ""));
			train.setRating(jsonItem.optString("star", "4.0"));
			train.setId(jsonItem.optString("id", ""));
			train.setLogo(jsonItem.optString("logo", ""));
			train.setMainTraining(jsonItem.optString("train", ""));
			trainList.add(train);
		}
		// Items are appended, not replaced, and the adapter is notified only when some arrived.
		if (jsonList.length() > 0) {
			trainAdapter.notifyDataSetChanged();
		}
	}

	void loadPage(int pageNumber) {
		// Pages past maxPage, or any call while requesting is 1, are dropped, so repeated scroll
		// events cannot send duplicate requests.
		if (pageNumber > maxPage || requesting == 1) {
			return;
		}
		showLoading();
		Map params = new HashMap();
		params.put("pageSize", "4");
		params.put("curPage", pageNumber + "");
		params.put("t1", position + "");
		params.put("position", AppUtils
				.getCurrentLocationString());
		int t2 = AppUtils.indexOfTrimmed(
				categoryTab.getText().toString(),
				CityHelper.getSubCategories(context)[position]);
		// Sub-category index 0 is still sent, but area and sort are sent only above 0 because
		// their first entry is the default. Example: an area tab still showing areaNames[0] yields
		// 0, so no area parameter is sent.
		if (t2 > -1) {
			params.put("t2", t2 + "");
		}
		int city = AppUtils.indexOfTrimmed(areaTab
				.getText().toString(), areaNames);
		if (city > 0) {
			params.put("area", city + "");
		}
		int sort = AppUtils.indexOfTrimmed(
				sortTab.getText().toString(),
				CourseDictionary.sortOptions);
		if (sort > 0) {
			params.put("sort", sort + "");
		}
		params.put("city", CityHelper.getCity(context));
		// The flag is set just before posting, so any further loadPage call returns early.
		requesting = 1;
		ApiClient.post(context, "client_trainlist.html", params,
				new TrainListLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.train_list);
		// context is set before initViews, which reads the sub-category table through it.
		context = this;
		// Areas must load before initViews, which labels the area tab from areaNames[0].
		areaNames = CityHelper.getAreas(context);
		initViews();
		initTrainList();
		// The loading views must exist before loadPage, since showLoading uses them.
		initLoadingViews();
		loadPage(page);
	}

	@Override
	protected void onDestroy() {
		// ApiClient.cancelAll and the clip animation stop both run before super.onDestroy.
		ApiClient.cancelAll();
		clipLoading.stop();
		super.onDestroy();
	}

}
