/*
 * Shows the detail of one training listing, whose id and title arrive in the intent extras "tid"
 * and "tname". onCreate finds the views and calls loadTrainInfo, which shows the loading panel and
 * posts the id with TrainInfoCallback as the receiver. parseTrainInfo fills the one Listing from a
 * JSON object. showContent then builds a DetailPagerAdapter over that Listing and connects it to
 * the ViewPager and the TabPageIndicator. showLoadError replaces everything with a network
 * message.
 */
package com.jalrorix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorix.common.ApiClient;
import com.jalrorix.common.SpanUtils;
import com.jalrorix.c.Listing;
import com.jalrorix.adapter.DetailPagerAdapter;
import com.jalrorix.view.CustomClipLoading;
import com.jalrorix.viewpagerindicator.TabPageIndicator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrainInfoActivity extends FragmentActivity implements
		View.OnClickListener {

    private TextView titleText;
    private String trainId;
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;
    /**
     * One Listing lasts for the whole activity, and parseTrainInfo overwrites its fields rather
     * than creating a new one.
     */
    private Listing trainInfo;
    private LinearLayout loadingContainer;
    private LinearLayout contentLayout;
    private TextView loadingText;
    private CustomClipLoading clipLoading;
	private Context context;

    public TrainInfoActivity() {
        this.trainInfo = new Listing();
    }

    void loadTrainInfo() {
        Map params = new HashMap();
        params.put("id", this.trainId);
        // The loading panel is shown before posting, so it is visible while the request runs.
        showLoading();
        ApiClient
                .post(this.context, "client_traininfo.html",
                        params, new TrainInfoCallback(this));
    }

    void showContent() {
        clipLoading.stop();
        loadingContainer.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // The pager is built here, after parsing, because its pages come from trainInfo. The
        // adapter is set on the pager before the indicator is attached to that pager.
        pagerAdapter = new DetailPagerAdapter(
                getSupportFragmentManager(), this, this.trainInfo);
        tabIndicator = ((TabPageIndicator) findViewById(R.id.tabDetailIndicator));
        pagerAdapter.setIndicator(tabIndicator);
        viewPager = ((ViewPager) findViewById(R.id.detailPager));
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator
                .setOnPageChangeListener(new TrainInfoPageListener(this));
    }

    void showLoading() {
        contentLayout.setVisibility(View.GONE);
        clipLoading.setVisibility(View.VISIBLE);
        clipLoading.start();
        loadingContainer.setVisibility(View.VISIBLE);
        loadingText.setText("正在拼命加载中...");
    }

    void showLoadError() {
        clipLoading.stop();
        // On failure the animation view is hidden as well, leaving only the message.
        clipLoading.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingText.setText("加载失败，请检查网络连接");
    }

    void parseTrainInfo(JSONObject json) {
        // The detail uses "addr" for the address, whereas list items use "ad". Missing numbers
        // default to 4.0 and missing strings to empty.
        this.trainInfo.setAddress(json.optString("addr", ""));
        this.trainInfo.setName(json.optString("name", ""));
        this.trainInfo.setPoint(json.optString("point", ""));
        this.trainInfo.setRating(json.optDouble("star", 4.0));
        this.trainInfo.setId(json.optString("id", ""));
        this.trainInfo.setLogo(json.optString("logo", ""));
        this.trainInfo.setMainTraining(json.optString("train", ""));

        this.trainInfo.setPriceRange(json.optString("des", ""));
        this.trainInfo.setMsScore(json.optDouble("starMS",
                4.0));
        this.trainInfo.setTdScore(json.optDouble("starTD",
                4.0));
        this.trainInfo.setSdScore(json.optDouble("starSD",
                4.0));
        // SpanUtils.fillDetail reads further fields from the same JSON into the Listing.
        SpanUtils.fillDetail(this.trainInfo, json);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        // Only the close button is handled; any other click does nothing.
        case R.id.btnCloseTrainInfo:
            finish();
            break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made from the loaded detail, which the system cannot make again: none is
        // restored, the detail is loaded anew.
        super.onCreate(null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.train_info);
        Intent intent = getIntent();
        this.trainId = intent.getStringExtra("tid");
        this.context = this;
        this.titleText = ((TextView) findViewById(R.id.textdetailTitle));
        this.titleText.setText(intent.getStringExtra("tname"));
        findViewById(R.id.btnCloseTrainInfo).setOnClickListener(
                this);
        this.loadingContainer = ((LinearLayout) findViewById(R.id.includeLoading));
        this.contentLayout = ((LinearLayout) findViewById(R.id.detailContentLayout));
        this.loadingText = ((TextView) findViewById(R.id.textStateMessage));
        this.clipLoading = ((CustomClipLoading) findViewById(R.id.clipLoading));
        // loadTrainInfo needs the loading views found above, so it runs last.
        loadTrainInfo();
    }

	protected void onDestroy() {
		// Pending requests are cancelled through ApiClient, and the animation is stopped before
		// the activity is destroyed.
		ApiClient.cancelAll();
		this.clipLoading.stop();
		super.onDestroy();
	}
}
