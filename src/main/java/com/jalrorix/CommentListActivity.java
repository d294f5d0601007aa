/*
 * Shows a course's score summary from intent extras and a paged list of its reviews, fetched from
 * client_commentList.html five at a time. loadPage sends each request with CommentListLoadCallback
 * as the receiver. parseList appends the items to the shared reviews list and has the list view
 * add their rows. CommentListPageListener is registered for the scroll view's border events. page,
 * maxPage, requesting and firstLoad are shared with those helpers and decide between a full-screen
 * loading or empty panel and a footer message.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrorix.adapter.EvaluationAdapter;
import com.jalrorix.c.Account;
import com.jalrorix.c.Review;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ImageLoaderUtils;
import com.jalrorix.view.BorderScrollView;
import com.jalrorix.view.CustomClipLoading;
import com.jalrorix.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价列表
 *
 */
public class CommentListActivity extends Activity implements OnClickListener{
	//页面标题
	private TextView titleView;
	//滚动条
	private BorderScrollView scrollView;
	//辅导课程名称
	private TextView nameText;
	//评价总数
	TextView commentCountText;
	//整体评价
	private RatingBar overallRating;
	//评分条总值
	private RatingBar msRating;
	//评分条教学水平
	private RatingBar tdRating;
	//评分条是否 物有所值
	private RatingBar sdRating;
	//水平分数
	private TextView msScoreText;
	//教学分数
	private TextView tdScoreText;
	//是否分数
	private TextView sdScoreText;
	//评论列表视图
	private LinearLayoutForListView listView = null;
	//评价数据适配
	private EvaluationAdapter adapter;
	//评价页面上下文对象
	private Context context;
	//页脚视图
	private LinearLayout footerLayout;
	//页脚文本标签
	private TextView footerText;
	//页脚的状态进度图片
	private ProgressBar footerProgress;
	//加载进度视图
	private LinearLayout loadingLayout;
	//加载进度右边ImageView的TextView
	private TextView emptyText;
	private ImageView logoView;
	private CustomClipLoading clipLoading;
	/**
	 * Read once in onCreate. When present, its id and password go into every page request.
	 */
	private Account user;
	//当前页号
	int page = 1;
	//最大页数
	int maxPage = 1;
	//评论总数
	long commentCount = 0;
	//请求状态
	int requesting = 0;
	//ListView数据列表
	List reviews = new ArrayList();
	//第一页加载标识
	boolean firstLoad = true;
	//上层页面传进来的 课程名称、课程Id和评价分数
	private String courseName, tid,logo;
	private float starScore;
	private float msScore;
	private float tdScore;
	private float sdScore;
	
	//页面的初始化
	private void initViews(){
		scrollView = (BorderScrollView)findViewById(R.id.comment_scrollview);
		//绑定监听滚动到边界事件
		scrollView.setBorderListener(new CommentListPageListener(this));
		//初始化列表数据
		initList();
		//加载进度显示视图组件
		initLoadingViews();
		//加载评价数据
		loadPage(page);
	}
	
	/**
	 * Reads the course extras, using 4.0 as the default for each score, and writes them to the
	 * header. When onCreate calls this, commentCount is still its initial 0.
	 */
	void bindCourseInfo(){
		Intent intent = getIntent();
		logo = intent.getStringExtra("logo");
		tid = intent.getStringExtra("tid");
		courseName = intent.getStringExtra("tname");
		starScore = intent.getFloatExtra("star", 4.0f);
		msScore = intent.getFloatExtra("MS", 4.0f);
		tdScore = intent.getFloatExtra("TD", 4.0f);
		sdScore = intent.getFloatExtra("SD", 4.0f);
		//设置布局中的评论总数，从上层页面传来的课程名字，
		//评价总体得分，总值得分，水平得分，是否得分
		nameText.setText(courseName);
		commentCountText.setText("共" + commentCount + "条评论");
		overallRating.setRating(starScore);
		msRating.setRating(msScore);
		tdRating.setRating(tdScore);
		sdRating.setRating(sdScore);
		//总值，水平度，是否得分
		msScoreText.setText(msScore + "");
		tdScoreText.setText(tdScore + "");
		sdScoreText.setText(sdScore + "");
		// The logo path is appended to the API base URL, and the avatar drawable is passed for all
		// three display-option images.
		if(AppUtils.isNonBlank(logo)){
			JalrorixApplication.getImageLoader().displayImage(AppUtils.getApiUrl() + logo, logoView,ImageLoaderUtils.createDisplayOptions(R.drawable.avatar, R.drawable.avatar, R.drawable.avatar));
		}
	}
	
	/**
	 * 初始化评论列表
	 */
	void initList(){
		listView = (LinearLayoutForListView)findViewById(R.id.list);
		adapter = new EvaluationAdapter(context, reviews);
		listView.setAdapter(adapter);
		//页脚占位符
		footerLayout = (LinearLayout)findViewById(R.id.footer);
		footerText = (TextView)footerLayout.findViewById(R.id.footer_info);
		footerProgress = (ProgressBar)footerLayout.findViewById(R.id.footer_progress);
	}
	
	/**
	 * 加载进度显示视图组件
	 */
	void initLoadingViews(){
		loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
		emptyText = (TextView)findViewById(R.id.empty_text);
		//设置加载进度自定义动作裁剪视图
		clipLoading = (CustomClipLoading)findViewById(R.id.clip_loading);
	}
	
	/**
	 * 显示加载提示信息
	 */
	void showLoading(){
		//第一页并且最大页数为1，显示加载进度，否则显示在页脚
		if(page == 1 && maxPage == 1){
			// Only a page-1 load while maxPage is still 1 uses the full-screen panel. Any other
			// case shows the footer spinner, so the list stays visible.
			showLoadingState();
		}else{
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("加载中...");
			footerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 完成加载更多信息
	 */
	void finishLoadMore(){
		// Chooses by page alone: page 1 hides the full-screen panel and shows the scroll view, and
		// any later page hides the footer.
		if(page == 1){
			//隐藏加载进度显示
			hideLoading();
		}else{
			//隐藏页脚显示
			footerLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示加载错误
	 */
	void showLoadError(){
		if(page == 1){
			// While firstLoad is true, a page-1 failure replaces the screen with the message
			// panel. Otherwise the list stays visible and the failure is reported in the footer.
			if(firstLoad){
				showEmptyState();
			}else{
				hideLoading();
				footerProgress.setVisibility(View.GONE);
				footerText.setText("加载失败，请检查网络连接或稍后再试");
				footerLayout.setVisibility(View.VISIBLE);
			}
		}else{
			//在页脚显示加载失败
			footerProgress.setVisibility(View.GONE);
			footerText.setText("加载失败，请检查网络连接或稍后再试");
			footerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏加载提示
	 */
	void hideLoading(){
		clipLoading.stop();
		loadingLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示加载视图
	 */
	void showLoadingState(){
		scrollView.setVisibility(View.GONE);
		clipLoading.setVisibility(View.VISIBLE);
		clipLoading.start();
		loadingLayout.setVisibility(View.VISIBLE);
		emptyText.setText("正在拼命加载中...");
	}
	
	/**
	 * 显示列表为空提示
	 */
	void showEmptyState(){
		clipLoading.stop();
		clipLoading.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// The panel says no records only when the list is empty and requesting is 0. Any non-zero
		// requesting value shows the network failure text.
		emptyText.setText(reviews.size() == 0 && requesting == 0 ? "没有查询到记录" : "加载失败，请检查网络连接或稍后再试");
	}
	
	/**
	 * 解析评论列表
	 * @param json
	 * @throws JSONException 
	 */
	void parseList(JSONObject json) throws JSONException{
		// getJSONArray throws when "list" is missing or is not an array, and that JSONException
		// goes to the caller. Missing fields inside an item fall back to an empty string or 4.0.
		JSONArray articles = json.getJSONArray("list");
		for(int i = 0; i < articles.length(); i ++){
			JSONObject item = articles.getJSONObject(i);
			Review review = new Review();
			review.setCourseName(item.optString("cname", ""));
			review.setAuthor(item.optString("uname", ""));
			review.setContent(item.optString("content", ""));
			review.setCreateTime(item.optString("createTime", ""));
			review.setMsScore(item.optDouble("starMS",4.0));
			review.setTdScore(item.optDouble("starTD",4.0));
			review.setSdScore(item.optDouble("starSD",4.0));
			reviews.add(review);
		}
		// Rows are added only when this page brought items, so an empty page leaves the existing
		// rows untouched.
		if(articles.length() > 0){
			//刷新Listview显示评论项
			listView.addItemViews();
		}
	}
	
	/**
	 * 加载评论列表
	 * @param pageIndex
	 */
	void loadPage(final int pageIndex){
		// Stops past the last known page and while a request is in flight. For example, with
		// maxPage 3, loadPage(4) returns at once.
		if(pageIndex > maxPage || requesting == 1){
			return;
		}
		Map<String,String> params = new HashMap<String,String>();
		params.put("tid", tid);
		if(user != null){
			params.put("uid", user.getId());
			params.put("password", user.getPassword());
		}
		//显示加载进度信息
		showLoading();
		//传入评论列表的请求参数
		params.put("pageSize", "5");
		params.put("curPage", pageIndex + "");
		// Set just before the post so that a border event during the request cannot start a second
		// one. This activity never clears it, so loadPage does nothing until requesting is no
		// longer 1.
		requesting = 1;
		ApiClient.post(context, "client_commentList.html", params, new CommentListLoadCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		ApiClient.cancelAll();
		clipLoading.stop();
		super.onDestroy();
	}

	/**
	 * 单击事件响应
	 */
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment_list);
		//定义上下文
		context = this;
		//页面标题以及返回上一页按钮初始化
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("评价");
		findViewById(R.id.back_button).setOnClickListener(this);
		nameText = (TextView)findViewById(R.id.comment_name);
		commentCountText = (TextView)findViewById(R.id.comment_count);
		// The user must be read before initViews, because its loadPage call adds the credentials
		// to the first request.
		user = AppUtils.getCurrentUser(context);
		//整体评分
		overallRating = (RatingBar)findViewById(R.id.overall_rating);
		//总值评分
		msRating = (RatingBar)findViewById(R.id.ms_rating);
		//水平评分
		tdRating = (RatingBar)findViewById(R.id.td_rating);
		//是否评分
		sdRating = (RatingBar)findViewById(R.id.sd_rating);
		//总值
		msScoreText = (TextView)findViewById(R.id.ms_score);
		//水平
		tdScoreText = (TextView)findViewById(R.id.td_score);
		//是否
		sdScoreText = (TextView)findViewById(R.id.sd_score);
		// bindCourseInfo needs every header view found above. It must run before initViews,
		// because loadPage sends the tid that bindCourseInfo reads from the intent.
		logoView = (ImageView)findViewById(R.id.comment_logo);
		//绑定评论页面信息
		bindCourseInfo();
		//页面的初始化
		initViews();
	}
}
