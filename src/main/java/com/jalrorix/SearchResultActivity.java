/*
 * Shows paged search results for a keyword, with type, area and sort filters, and loads further
 * pages when the list is scrolled to its end. loadPage builds a request from the filter texts and
 * the keyword and marks requestState as in flight. SearchResultCallback then writes back
 * pageCount, currentPage and requestState, appends rows to trainList and chooses a display state.
 * Page 1 uses a full-screen loading, empty or error panel, while later pages use a footer row on
 * the list. onCreate's steps must run in order, because the first loadPage touches the footer and
 * loading views.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.CityHelper;
import com.jalrorix.c.CourseDictionary;
import com.jalrorix.c.Institution;
import com.jalrorix.adapter.TextListAdapter;
import com.jalrorix.adapter.TrainRatingAdapter;
import com.jalrorix.view.CustomClipLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends Activity {
    TextView typeFilter;
    TextView areaFilter;
    TextView sortFilter;
    TextView activeFilter;
    private TextView cancelButton;
    private TextView searchButton;
    private View maskView;
    LinearLayout filterBar;
    ListView filterList;
    /**
     * trainList collects Institution rows from every loaded page and is handed to the result
     * adapter in initFooter. reload clears it and parseTrainList appends to it; the object itself
     * is never replaced.
     */
    List trainList;
    /**
     * currentPage and pageCount count from 1. After an answer, pageCount is never below 1, and
     * loadPage refuses any page above it.
     */
    int currentPage;
    int pageCount;
    /**
     * requestState is 0 when idle or after an answer arrives, 1 while a request is in flight, and
     * 2 after onError. A value of 0 together with an empty trainList is what the messages treat as
     * "nothing found".
     */
    int requestState;
    Context context;
    private ListView resultList;
    private TrainRatingAdapter resultAdapter;
    private CustomClipLoading clipLoading;
    private TextView loadingText;
    private LinearLayout loadingContainer;
    private TextView footerText;
    private ProgressBar footerProgress;
    private LinearLayout footerView;
    private EditText keywordEdit;
    private RelativeLayout placeholderHint;
    private LinearLayout placeholderLayout;
    String[] areas;
    TextListAdapter filterAdapter;
    boolean filterOpen;
    /**
     * firstLoad stays true until a request first finishes, so only the first page-1 failure uses
     * the full-screen panel.
     */
    boolean firstLoad;

    public SearchResultActivity() {
        this.trainList = new ArrayList();
        this.currentPage = 1;
        this.pageCount = 1;
        this.requestState = 0;
        this.filterAdapter = null;
        this.filterOpen = false;
        this.firstLoad = true;
    }

    private void initViews() {
        this.maskView = this.findViewById(R.id.maskFilter);
        // An alpha of 160 out of 255 makes the mask background partly see-through.
        this.maskView.getBackground().setAlpha(160);
        this.activeFilter = null;
        String keyword = this.getIntent().getStringExtra("keyword");
        this.keywordEdit = ((EditText) this.findViewById(R.id.editSearchKeyword));
        this.keywordEdit.setText(keyword);
        this.filterBar = ((LinearLayout) this.findViewById(R.id.layoutFilterBar));
        this.typeFilter = ((TextView) this.findViewById(R.id.textTrainType));
        this.areaFilter = ((TextView) this.findViewById(R.id.textTrainArea));
        // The area header starts at areas[0], which loadPage treats as no area filter, so areas
        // must be loaded before initViews runs.
        this.areaFilter.setText(this.areas[0]);
        this.sortFilter = ((TextView) this.findViewById(R.id.textSortMode));
        this.cancelButton = ((TextView) this.findViewById(R.id.btnCancelSearch));
        this.searchButton = ((TextView) this.findViewById(R.id.btnSearchSearch));
        this.filterList = ((ListView) this.findViewById(R.id.listTrainFilter));
        SearchResultClickListener clickListener = new SearchResultClickListener(
                this);
        this.typeFilter.setOnClickListener(clickListener);
        this.areaFilter.setOnClickListener(clickListener);
        this.sortFilter.setOnClickListener(clickListener);
        this.maskView.setOnClickListener(clickListener);
        this.cancelButton.setOnClickListener(clickListener);
        this.searchButton.setOnClickListener(clickListener);
        this.filterAdapter = new TextListAdapter(this,
                R.layout.text_list_item);
        this.filterList.setAdapter(this.filterAdapter);

        this.filterList.setOnItemClickListener(new SearchFilterItemClickListener(
                this));
    }

    /**
     * Gives activeFilter back its closed style (fold icon, title colour). It is null after
     * initViews, so callers must set it before calling this.
     */
    final void resetActiveFilter() {
        Drawable foldIcon = getResources().getDrawable(
                R.drawable.fold);
        this.activeFilter.setTextColor(getResources().getColor(
                R.color.page_title));
        // setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds are
        // first set to the icon's minimum size.
        foldIcon
                .setBounds(0, 0, foldIcon.getMinimumWidth(), foldIcon
                        .getMinimumHeight());
        this.activeFilter.setCompoundDrawables(null, null, foldIcon, null);
    }

    void initFooter() {
        this.footerView = ((LinearLayout) getLayoutInflater().inflate(
                R.layout.search_result_footer, null));
        this.footerText = ((TextView) this.footerView
                .findViewById(R.id.footerText));
        this.footerProgress = ((ProgressBar) this.footerView
                .findViewById(R.id.footerProgress));
        this.resultList = ((ListView) this.findViewById(R.id.listSearchResult));
        this.resultAdapter = new TrainRatingAdapter(this.context,
                this.trainList);
        // Adding the footer before setAdapter makes the ListView wrap its adapter with footer
        // support, so the footer can be added and removed later. Older platform versions allow
        // footers to be added only before setAdapter. The footer is removed at once, so none shows
        // until a load needs it.
        this.resultList.addFooterView(this.footerView);
        this.resultList.setAdapter(this.resultAdapter);
        this.resultList.removeFooterView(this.footerView);
        this.resultList
                .setOnScrollListener(new LoadMoreScrollListener(this));
        this.resultList
                .setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    void initLoadingViews() {
        this.loadingContainer = ((LinearLayout) this
                .findViewById(R.id.includeLoading));
        this.loadingText = ((TextView) this.findViewById(R.id.textStateMessage));
        this.clipLoading = ((CustomClipLoading) this
                .findViewById(R.id.clipLoading));
        this.placeholderHint = ((RelativeLayout) this
                .findViewById(R.id.includeSeachHint));
        this.placeholderLayout = ((LinearLayout) this
                .findViewById(R.id.layoutSearchPlaceholder));
    }

    void reload() {
        // Resetting to page 1 with pageCount 1 lets the next load pass the page check. It also
        // makes that load show the full-screen loading panel rather than the footer.
        this.currentPage = 1;
        this.pageCount = 1;
        this.trainList.clear();
        this.resultAdapter.notifyDataSetChanged();
        this.loadPage(this.currentPage);
    }

    void showFooterLoading() {
        // The full-screen panel is used only on page 1 while pageCount is still 1, which holds at
        // start and after reload. Example: once page 1 returns pageCount 3, loadPage(2) adds the
        // footer spinner instead.
        if ((this.currentPage == 1) && (this.pageCount == 1))
            this.showLoading();
        else {
            this.footerProgress.setVisibility(View.VISIBLE);
            this.footerText.setText("加载中...");
            this.resultList.addFooterView(this.footerView);
        }
    }

    void showLoadedState() {
        // Page 1 reveals the result area, while a later page only removes the footer.
        if (this.currentPage == 1)
            this.showContent();
        else
            this.resultList.removeFooterView(this.footerView);
    }

    void showLoadError() {
        // There are three cases. A page-1 failure on the first load fills the screen with a
        // message. A later page-1 failure shows the result area with the message in the footer. A
        // failure on a later page keeps the loaded rows and puts the network message in the
        // footer.
        if (this.currentPage == 1) {
            if (this.firstLoad)
                this.showEmptyOrError();
            else {
                this.showContent();
                this.footerProgress.setVisibility(View.GONE);
                String message;
                // Example: a successful answer with an empty list leaves requestState 0 and no
                // rows, so the no-records text is shown. After onError, requestState is 2, so the
                // network text shows even when there are no rows.
                if ((this.trainList.size() == 0) && (requestState == 0))
                    message = "没有查询到记录";
                else
                    message = "加载失败，请检查网络连接";
                this.footerText.setText(message);
                // The count check keeps the footer from being added twice when an earlier call
                // left it attached.
                if (this.resultList.getFooterViewsCount() < 1)
                    this.resultList.addFooterView(this.footerView);
            }
        } else {
            this.footerProgress.setVisibility(View.GONE);
            this.footerText.setText("加载失败，请检查网络连接");
            if (this.resultList.getFooterViewsCount() < 1)
                this.resultList.addFooterView(this.footerView);
        }

    }

    void showContent() {
        // This stops the animation and swaps the loading panel for the result area. It leaves the
        // animation view's visibility alone, since showLoading and showEmptyOrError set it.
        this.clipLoading.stop();
        this.loadingContainer.setVisibility(View.GONE);
        this.placeholderLayout.setVisibility(View.VISIBLE);
        this.placeholderHint.setVisibility(View.VISIBLE);
    }

    void showLoading() {
        this.placeholderLayout.setVisibility(View.GONE);
        this.placeholderHint.setVisibility(View.GONE);
        this.clipLoading.setVisibility(View.VISIBLE);
        this.clipLoading.start();
        this.loadingContainer.setVisibility(View.VISIBLE);
        this.loadingText.setText("正在拼命加载中...");
    }

    void showEmptyOrError() {
        this.clipLoading.stop();
        this.clipLoading.setVisibility(View.GONE);
        this.placeholderLayout.setVisibility(View.GONE);
        this.placeholderHint.setVisibility(View.GONE);
        this.loadingContainer.setVisibility(View.VISIBLE);
        String message;
        // This is the same choice as in showLoadError: an empty list with requestState 0 means
        // nothing was found, and anything else means loading failed.
        if ((this.trainList.size() == 0) && (this.requestState == 0))
            message = "没有查询到记录";
        else
            message = "加载失败，请检查网络连接";
        this.loadingText.setText(message);
    }

    void parseTrainList(JSONObject json) throws JSONException {
        // getJSONArray throws if "list" is missing, and SearchResultCallback turns that into the
        // error display. Missing item fields fall back to empty strings, and a missing rating
        // falls back to "4.0".
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); ++i) {
            JSONObject item = list.getJSONObject(i);
            Institution institution = new Institution();
            institution.setAddress(item.optString("ad", ""));
            institution.setName(item.optString("name", ""));
            institution.setPoint(item.optString("point", ""));
            institution.setRating(item.optString("star", "4.0"));
            institution.setId(item.optString("id", ""));
            institution.setLogo(item.optString("logo", ""));
            institution
                    .setMainTraining(item.optString("train", ""));
            // Rows are appended, so each page adds to those already loaded.
            this.trainList.add(institution);
        }

        // The adapter is notified only when rows were added, so an empty page triggers no redraw.
        if (list.length() > 0)
            this.resultAdapter.notifyDataSetChanged();
    }

    void loadPage(int page) {
        // A page past pageCount, or any request while one is in flight, is ignored. The scroll
        // listener depends on this, because it asks for currentPage + 1 every time scrolling stops
        // at the end. Example: with pageCount 2 and currentPage 2, a request for page 3 does
        // nothing.
        if ((page <= this.pageCount) && (this.requestState != 1)) {
            this.showFooterLoading();
            HashMap params = new HashMap();
            // Four results are requested per page.
            params.put("pageSize", "4");
            params.put("curPage", page + "");
            int i = AppUtils.indexOfTrimmed(this.typeFilter.getText().toString(),
                    CourseDictionary.categories);
            // The type filter is sent as its index in CourseDictionary.categories, including index
            // 0, whenever the header text is found in that array.
            if (i > -1)
                params.put("t1", i + "");
            params.put("position",
                    AppUtils.getCurrentLocationString());
            String keyword = this.keywordEdit.getText().toString();
            // Blank keywords are left out, and a kept keyword is sent as typed, without trimming.
            if ((keyword != null) && (!keyword.trim().equals("")))
                params.put("keyword", keyword);
            int j = AppUtils.indexOfTrimmed(this.areaFilter.getText()
                    .toString(), this.areas);
            // Area and sort are sent only for indexes above 0, so their first entries send no
            // filter. Example: when the area text equals areas[0], j is 0 and no area key is
            // added.
            if (j > 0)
                params.put("area", j + "");
            int k = AppUtils.indexOfTrimmed(this.sortFilter.getText()
                    .toString(), CourseDictionary.sortOptions);
            if (k > 0)
                params.put("sort", k + "");

            params.put("city", CityHelper.getCity(this.context));

            // requestState is set to 1 just before posting, which blocks further loads until
            // SearchResultCallback sets it to 0 or 2.
            this.requestState = 1;
            ApiClient.post(this.context, "client_trainlist.html", params,
                    new SearchResultCallback(this));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_result);
        this.context = this;
        // areas must exist before initViews, which writes areas[0] into the area header.
        this.areas = CityHelper.getAreas(context);
        this.initViews();
        this.initFooter();
        this.initLoadingViews();
        // The first load comes last because its loading display uses the footer and the loading
        // panel found above.
        this.loadPage(this.currentPage);
    }

    protected void onDestroy() {
        // Pending requests are cancelled through ApiClient, and the loading animation is stopped
        // before the activity is destroyed.
        ApiClient.cancelAll();
        this.clipLoading.stop();
        super.onDestroy();
    }
}
