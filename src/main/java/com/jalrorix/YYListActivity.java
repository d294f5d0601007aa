/*
 * Shows the signed-in user's appointments as a paged list of five per page. loadPage posts the
 * request with a YYListLoadCallback, and parseOrderList appends Appointment items. page, maxPage,
 * requesting and firstLoad decide whether the full-screen panel or the list footer shows progress
 * and errors. The activity handles its own back button.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrorix.adapter.OrderListAdapter;
import com.jalrorix.c.Account;
import com.jalrorix.c.Appointment;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.view.CustomClipLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYListActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private Context context;
	List orderList = new ArrayList();
	private ListView orderListView;
	private OrderListAdapter orderAdapter;
	private LinearLayout footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	int page = 1;
	int maxPage = 1;
	int requesting = 0;
	private LinearLayout loadingLayout;
	private TextView loadingText;
	private CustomClipLoading clipLoading;
	/**
	 * The current user is read in initViews and may be null, in which case requests omit
	 * credentials.
	 */
	private Account user;

	boolean firstLoad = true;

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.title_back_btn);
		// context must already be set, which onCreate does before calling initViews.
		user = AppUtils.getCurrentUser(context);
		titleText = (TextView) this.findViewById(R.id.tv_title_name);
		titleText.setText("我的预约");
		backButton.setOnClickListener(this);
	}

	void initOrderList() {
		footerView = (LinearLayout) this.getLayoutInflater().inflate(
				R.layout.gridview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.mes);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.loading);
		orderListView = (ListView) findViewById(R.id.order_list);
		orderAdapter = new OrderListAdapter(context, orderList, user);
		// Adding and then removing the footer around setAdapter lets footers be added later.
		orderListView.addFooterView(footerView);
		orderListView.setAdapter(orderAdapter);
		orderListView.removeFooterView(footerView);
		orderListView.setOnScrollListener(new YYListScrollListener(this));
	}

	void initLoadingViews() {
		loadingLayout = (LinearLayout) findViewById(R.id.list_load_panel);
		loadingText = (TextView) findViewById(R.id.loading_text);
		clipLoading = (CustomClipLoading) findViewById(R.id.clip_loading);
	}

	void showLoading() {
		// Only the first page uses the full-screen panel; later pages use the footer.
		if (page == 1 && maxPage == 1) {
			showLoadingPanel();
		} else {
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("加载中...");
			orderListView.addFooterView(footerView);
		}
	}

	void hideFooter() {
		if (page == 1) {
			hideLoadingView();
		} else {
			orderListView.removeFooterView(footerView);
		}
	}

	void showLoadFailed() {
		// A failed first load fills the screen with the message. Later page-1 failures put it in
		// the footer, which is added only if absent.
		if (page == 1) {
			if (firstLoad) {
				showEmptyOrError();
			} else {
				hideLoadingView();
				footerProgress.setVisibility(View.GONE);
				footerText
						.setText(orderList.size() == 0 && requesting == 0 ? "没有查询到记录"
								: "加载失败，请检查网络连接");
				if (orderListView.getFooterViewsCount() < 1) {
					orderListView.addFooterView(footerView);
				}
			}
		} else {
			footerProgress.setVisibility(View.GONE);
			footerText.setText("加载失败，请检查网络连接");
			if (orderListView.getFooterViewsCount() < 1) {
				orderListView.addFooterView(footerView);
			}
		}
	}

	void hideLoadingView() {
		clipLoading.stop();
		loadingLayout.setVisibility(View.GONE);
		orderListView.setVisibility(View.VISIBLE);
	}

	void showLoadingPanel() {
		// The list is hidden while the panel shows, and hideLoadingView brings it back.
		orderListView.setVisibility(View.GONE);
		clipLoading.setVisibility(View.VISIBLE);
		clipLoading.start();
		loadingLayout.setVisibility(View.VISIBLE);
		loadingText.setText("正在拼命加载中...");
	}

	void showEmptyOrError() {
		clipLoading.stop();
		clipLoading.setVisibility(View.GONE);
		orderListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// An empty list with no request running means no records were found; anything else reads
		// as a network failure.
		loadingText.setText(orderList.size() == 0 && requesting == 0 ? "没有查询到记录"
				: "加载失败，请检查网络连接");
	}

	void parseOrderList(JSONObject jsonResponse) throws JSONException {
		// A missing "list" key throws JSONException; missing fields fall back to empty text and
		// status 0.
		JSONArray jsonList = jsonResponse.getJSONArray("list");
		for (int i = 0; i < jsonList.length(); i++) {
			JSONObject jsonItem = jsonList.getJSONObject(i);
			Appointment order = new Appointment();
			order.setInstitutionName(jsonItem.optString("tname", ""));
			order.setDate(jsonItem.optString("createTime", ""));
			order.setCourseName(jsonItem.optString("cname", ""));
			order.setId(jsonItem.optString("id", ""));
			order.setStatus(jsonItem.optInt("status", 0));
			orderList.add(order);
		}
		// New orders are appended, and the adapter is notified only if any came back.
		if (jsonList.length() > 0) {
			orderAdapter.notifyDataSetChanged();
		}
	}

	void loadPage(int pageNumber) {
		// Requests past maxPage, or made while one is running, are dropped.
		if (pageNumber > maxPage || requesting == 1) {
			return;
		}
		showLoading();
		Map params = new HashMap();
		params.put("pageSize", "5");
		params.put("curPage", pageNumber + "");
		requesting = 1;
		// Credentials are sent only when a user was found.
		if (user != null) {
			params.put("uid", user.getId());
			params.put("password", user.getPassword());
		}
		ApiClient.post(context, "client_yyList.html", params,
				new YYListLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is assigned first because initViews and the adapter both use it.
		context = this;
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yylist);
		initViews();
		initOrderList();
		// The loading views must be bound before loadPage calls showLoading.
		initLoadingViews();
		loadPage(page);
	}

	@Override
	protected void onDestroy() {
		// Pending ApiClient calls and the animation are stopped before super.onDestroy.
		ApiClient.cancelAll();
		clipLoading.stop();
		super.onDestroy();
	}

}
