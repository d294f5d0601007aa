/*
 * Shows the signed-in user's published entries as a list that loads more pages on scroll. loadPage
 * posts one page request at a time, and the requesting flag blocks overlapping calls. The scroll
 * listener and page callback share page, maxPage, requesting and firstLoad with this class.
 * Loading, error and empty feedback appear in one of two places. The first page uses a full-screen
 * loading layout. Later pages use a footer view that is added to and removed from the list as
 * requests start and finish. onCreate must run initViews, initList and initLoadingViews before the
 * first loadPage, because loadPage needs user and the views.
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

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.c.Account;
import com.jalrorix.c.Course;
import com.jalrorix.adapter.ApprovalAdapter;
import com.jalrorix.view.CustomClipLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishActivity extends Activity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private Context context;
    private Account user;
    private LinearLayout footerView;
    private TextView footerText;
    private ProgressBar footerProgress;
    private ListView listView;
    /**
     * Backs the adapter directly. Parsed items are appended here, so pages accumulate in order.
     */
    List publishList = new ArrayList();
    int page = 1;
    int maxPage = 1;
    private ApprovalAdapter adapter;
    /**
     * Acts as a 0/1 flag: 1 while a page request is in flight. loadPage sets it, but nothing in
     * this class sets it back to 0.
     */
    int requesting = 0;
    boolean firstLoad = true;

    private void initViews() {
        backButton = ((ImageView) this.findViewById(R.id.backButton));
        user = AppUtils.getCurrentUser(context);
        titleView = ((TextView) this.findViewById(R.id.titleView));
        titleView.setText("我的发布");
        backButton.setOnClickListener(this);
    }

    void initList() {
        footerView = ((LinearLayout) this.getLayoutInflater().inflate(
                R.layout.list_footer, null));
        footerText = ((TextView) footerView.findViewById(R.id.loadTextView));
        footerProgress = ((ProgressBar) footerView
                .findViewById(R.id.loadProgressBar));
        listView = ((ListView) this.findViewById(R.id.listView));
        adapter = new ApprovalAdapter(context, publishList);
        // The footer is added before setAdapter and removed straight after. On older platform
        // versions a footer can only be added before the adapter is set, so this lets later
        // addFooterView calls work.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        listView.setOnScrollListener(new MyPublishScrollListener(this));
    }

    private LinearLayout loadingLayout;
    private TextView emptyText;
    private CustomClipLoading clipLoading;

    void initLoadingViews() {
        loadingLayout = ((LinearLayout) this.findViewById(R.id.loadLayout));
        emptyText = ((TextView) this.findViewById(R.id.emptyTextView));
        clipLoading = ((CustomClipLoading) this
                .findViewById(R.id.loadProgressView));
    }

    void showLoading() {
        // Only the very first load, with both page and maxPage still 1, uses the full-screen
        // spinner. Every other load shows "loading" in the list footer.
        if ((page == 1) && (maxPage == 1)) {
                showLoadingState();
        } else {
            this.footerProgress.setVisibility(View.VISIBLE);
            this.footerText.setText("加载中...");
            this.listView.addFooterView(this.footerView);
        }
    }
    void finishLoadMore() {
        if (page == 1) {
            hideLoading();
        } else {
            this.listView.removeFooterView(this.footerView);
        }
    }
    void showLoadError() {
        // On page 1 during the first load, the full-screen layout shows the message. Otherwise the
        // list stays visible and the message goes in the footer.
        if (page == 1) {
            if (firstLoad)
                showEmptyState();
            else {
                hideLoading();
                this.footerProgress.setVisibility(View.GONE);
                // The message is "no records" only when the list is empty and no request is in
                // flight; every other case reads as a network failure.
                this.footerText.setText((publishList.size() == 0)
                        && (requesting == 0) ? "没有查询到记录"
                        : "加载失败，请检查网络连接");
                // Checking the footer count keeps the footer from being added twice when errors
                // repeat.
                if (this.listView.getFooterViewsCount() < 1) {
                    this.listView.addFooterView(footerView);
                }
            }
        } else {
            this.footerProgress.setVisibility(View.GONE);
            this.footerText.setText("加载失败，请检查网络连接");
            if (this.listView.getFooterViewsCount() < 1) {
                this.listView.addFooterView(footerView);
            }
        }
    }

    void hideLoading() {
        clipLoading.stop();
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    void showLoadingState() {
        listView.setVisibility(View.GONE);
        clipLoading.setVisibility(View.VISIBLE);
        clipLoading.start();
        loadingLayout.setVisibility(View.VISIBLE);
        emptyText.setText("正在拼命加载中...");
    }

    void showEmptyState() {
        clipLoading.stop();
        clipLoading.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyText
                .setText((publishList.size() == 0) && (requesting == 0) ? "没有查询到记录"
                        : "加载失败，请检查网络连接");
    }

    /**
     * Missing fields fall back to empty strings or status 0. A missing "list" array throws
     * JSONException.
     */
    void parseList(JSONObject json) throws JSONException {
        JSONArray ja = json.getJSONArray("list");
        for (int i = 0; i < ja.length(); i++) {
            JSONObject jo = ja.getJSONObject(i);
            Course c = new Course();
            c.setName(jo.optString("name", ""));
            c.setInstitutionId(jo.optString("tid", ""));
            c.setCreateTime(jo.optString("createTime", ""));
            c.setCategoryName(jo.optString("t1", ""));
            c.setStatus(jo.optInt("status", 0));
            publishList.add(c);
        }

        // The adapter is notified only when this page added at least one item.
        if (ja.length() > 0)
            adapter.notifyDataSetChanged();
    }

    void loadPage(final int p) {
        // Ignores requests past the last known page or while one is running. For example, with
        // maxPage 2, loadPage(3) returns without touching the UI.
        if ((p > maxPage) || (requesting == 1))
            return;
        showLoading();
        Map params = new HashMap();
        // The server returns five entries per page. curPage carries p as a string.
        params.put("pageSize", "5");
        params.put("curPage", p + "");
        // Set before the post, so a second scroll event during the request hits the guard above.
        this.requesting = 1;
        params.put("uid", user.getId());
        params.put("password", user.getPassword());
        ApiClient.post(context, "client_publishList.html", params,
                new MyPublishPageCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.my_publish);
        initViews();
        initList();
        initLoadingViews();
        loadPage(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backButton:
            this.finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so no callback touches views after the activity is gone.
        ApiClient.cancelAll();
        clipLoading.stop();
        super.onDestroy();
    }
}
