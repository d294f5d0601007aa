/*
 * Lets a signed-in user rate a course on three star bars, optionally pick one category and write a
 * comment, then posts it to client_comment.html. The course id and the parallel category id and
 * name arrays arrive as intent extras, and the category grid is built only when names exist. The
 * submit button is disabled on press and re-enabled here on each path that sends nothing, while
 * CommentSubmitCallback receives the reply.
 */
package com.jalrorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.jalrorix.adapter.StringArrayAdapter;
import com.jalrorix.c.Account;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.DialogUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.common.StringHelper;
import com.jalrorix.fragment.MenuGridView;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价页面
 *
 */
public class CommentActivity extends Activity implements OnClickListener{
	//标题栏上的Title文本
	private TextView titleView;
	//评价类别菜单标题
	private TextView categoryTitle;
	//评价内容输入框
	private EditText contentInput;
	//当前辅导类目ID数组
	private String[] cids;
	//当前课程Id
	private String tid;
	//当前辅导类目名称数组
	String[] cnames;
	//类目网格菜单视图
	private MenuGridView categoryGrid;
	//辅导列表数据适配器
	private StringArrayAdapter categoryAdapter;
	//评价提交按钮
	Button submitButton;
	//辅助上下文对象
	Context context;
	//整体评价星级框
	private RatingBar ratingMs;
	//教学水平星级框
	private RatingBar ratingTd;
	//SD评分星级框
	private RatingBar ratingSd;
	//当前选中的课程类目索引
	int selectedIndex = -1;
	
	/**
	 * 关闭当前页面
	 */
	void close(){
		finish();
	}
	
	/**
	 * 提交评论
	 */
	void submitComment(){
		// Disabling the button first keeps a second tap from sending a duplicate request while
		// this one is handled.
		submitButton.setEnabled(false);
		String comment = contentInput.getText().toString();
		// Length is counted in Java chars, so ten Chinese characters pass. For example, a 9-char
		// text shows the message and sends nothing.
		if(StringHelper.isEmpty(comment) || comment.length() < 10){
			DialogUtils.showMessage(context, "评论内容最少十个字");
			submitButton.setEnabled(true);
		}else{
			Map<String,String> params = new HashMap<String,String>();
			Account user = AppUtils.getCurrentUser(context);
			// With no current user, the login screen opens and nothing is posted. The user has to
			// tap submit again after signing in.
			if(user != null){
				params.put("uid", user.getId());
				params.put("password",user.getPassword());
				// selectedIndex stays -1 until a grid item is picked, so cid is left out when no
				// category was chosen. cids must be in the same order as cnames for the index to
				// match.
				if(selectedIndex >= 0){
					params.put("cid", cids[selectedIndex]);
				}
				params.put("tid", tid);
				params.put("content", comment);
				// Ratings are floats turned to text, so a 4-star bar sends "4.0".
				params.put("starMS", ratingMs.getRating() + "");
				params.put("starTD", ratingTd.getRating() + "");
				params.put("starSD", ratingSd.getRating() + "");
				//显示ProgressBar信息进去
				ProgressDialogUtils.show(context, "提交..", false);
				ApiClient.post(context, "client_comment.html", params, new CommentSubmitCallback(this));
			}else{
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				submitButton.setEnabled(true);
			}
		}
	}
	
	//评分条变化监听器
	private OnRatingBarChangeListener ratingListener = new CommentRatingListener(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			finish();
			break;
		case R.id.submit_btn:
			submitComment();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment);
		context = this;
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText("评价");
		findViewById(R.id.back_button).setOnClickListener(this);
		Intent intent = getIntent();
		cids = intent.getStringArrayExtra("cids");
		cnames = intent.getStringArrayExtra("cnames");
		tid = intent.getStringExtra("tid");
		categoryTitle = (TextView)findViewById(R.id.category_label);
		// With no names, only the label is hidden. The grid is never looked up, so categoryGrid
		// stays null.
		if(cnames.length > 0){
			categoryGrid = (MenuGridView)findViewById(R.id.grid_category);
			categoryAdapter = new StringArrayAdapter(context, cnames);
			categoryGrid.setAdapter(categoryAdapter);
			categoryGrid.setOnItemClickListener(new CommentItemClickListener(this));
		}else{
			categoryTitle.setVisibility(View.GONE);
		}
		//绑定评分选择监听器
		ratingMs = (RatingBar)findViewById(R.id.rating_ms);
		ratingTd = (RatingBar)findViewById(R.id.rating_td);
		ratingSd = (RatingBar)findViewById(R.id.rating_sd);
		ratingMs.setOnRatingBarChangeListener(ratingListener);
		ratingTd.setOnRatingBarChangeListener(ratingListener);	
		ratingSd.setOnRatingBarChangeListener(ratingListener);
		contentInput = (EditText)findViewById(R.id.comment_text);
		submitButton = (Button)findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
	}
	
	
}
