/*
 * Detail tab for one Listing. onCreateView looks up every view, wires clicks to this fragment and
 * calls bindInfo. bindInfo fills the header texts and rating, loads the logo, then fills the
 * course, photo and comment sections. Each section hides itself when its list is empty. onClick
 * routes by view id to comment writing, the map, the full comment list or tab index 2, and sends
 * users with no current account to login first.
 */
package com.jalrorix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrorix.BaiduMapActivity;
import com.jalrorix.CommentActivity;
import com.jalrorix.CommentListActivity;
import com.jalrorix.JalrorixApplication;
import com.jalrorix.LoginActivity;
import com.jalrorix.R;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ImageLoaderUtils;
import com.jalrorix.common.SpanUtils;
import com.jalrorix.c.Listing;
import com.jalrorix.c.Member;
import com.jalrorix.adapter.EvaluationAdapter;
import com.jalrorix.adapter.ImageOnlyAdapter;
import com.jalrorix.adapter.CourseAdapter;
import com.jalrorix.view.LinearLayoutForListView;
import com.jalrorix.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TrainDetailFragment extends Fragment implements View.OnClickListener {

	/**
	 * Starts empty and is replaced by the listing's images in bindPhotos; ImagePagerClickListener
	 * reads it on each tap.
	 */
	ArrayList imagesUrls = new ArrayList();
	/**
	 * Used for inflation, adapters, image loading and intents, and read by the click listeners in
	 * this package.
	 */
	Context context;
	private RatingBar ratingBar;
	private EvaluationAdapter commentAdapter;
	private MenuGridView menuGrid;
	private ImageOnlyAdapter menuAdapter;
	private Listing trainInfo;
	private TextView nameView;
	private TextView descriptionText;
	private TextView teachingText;
	private TextView scoreText;
	private TextView responseText;
	private TextView priceText;
	private TextView mainTrainingText;
	private LinearLayout mapLayout;
	private TextView commentButton;
	private CourseAdapter teamAdapter;
	private LinearLayoutForListView teamList;
	private TextView commentCountText;
	private TextView addressText;
	private LinearLayoutForListView commentList;
	private View commentSection;
	private TextView teacherCountText;
	private LinearLayout teamSection;
	private ImageView logoView;
	/**
	 * Kept so that a click can switch the tab pager directly.
	 */
	private TabPageIndicator tabIndicator;
	private LinearLayout menuSection;



	/**
	 * All state arrives through this constructor, which the ValidFragment suppression covers.
	 */
	public TrainDetailFragment(Context context, Listing trainInfo, TabPageIndicator tabIndicator) {
		this.context = context;
		this.trainInfo = trainInfo;
		this.tabIndicator = tabIndicator;
	}

	/**
	 * Must run after onCreateView has found all views. A count of 0 shows "-". For example, count
	 * 12 and total 0 show 12 teachers and "-" students. Scores are appended to fixed labels, and
	 * the price range goes through AppUtils.toFullWidth.
	 */
	void bindInfo() {
		nameView.setText(trainInfo.getName());
		teacherCountText.setText("教师数："+(trainInfo.getCount() == 0 ? "-":trainInfo.getCount()) + "    " + "学员数：" + (trainInfo.getTotal() == 0 ? "-" : trainInfo.getTotal()));
		mainTrainingText.setText(SpanUtils.format("主要培训："+trainInfo.getMainTraining(), 18));
		addressText.setText(trainInfo.getAddress());
		scoreText.setText(trainInfo.getRating() + "分");
		descriptionText.setText("描述相符" + trainInfo.getMsScore());
		teachingText.setText("教学质量" + trainInfo.getTdScore());
		responseText.setText("响应速度" + trainInfo.getSdScore());
		priceText.setText(AppUtils.toFullWidth(trainInfo.getPriceRange()));
		ratingBar.setRating((float)trainInfo.getRating());
		// The logo path is joined to AppUtils.getApiUrl(); a blank path leaves the logo view
		// unchanged.
		if (AppUtils.isNonBlank(trainInfo.getLogo())) {
			JalrorixApplication.getImageLoader().displayImage(
					AppUtils.getApiUrl() + trainInfo.getLogo(), logoView,
					ImageLoaderUtils.createDisplayOptions(R.drawable.loadfail,
							R.drawable.loadfail, R.drawable.loadfail));
		}
		bindCourses();
		bindPhotos();
		bindComments();


	}

	/**
	 * A listing with no courses hides the whole team section. Otherwise the adapter is built, set
	 * on the list, and then addItemViews runs.
	 */
	void bindCourses() {
		if (trainInfo.getCourses().size() == 0) {
			teamSection.setVisibility(View.GONE);
		} else {
			teamSection.setVisibility(View.VISIBLE);
			teamAdapter = new CourseAdapter(context, trainInfo.getCourses());
			teamList.setAdapter(teamAdapter);
			// The toggle listener sits on the list container, so it searches for the reply and
			// arrow views under the whole list.
			teamList.setOnClickListener(new CommentToggleListener(this));
			teamList.addItemViews();
		}
	}
	
	/**
	 * imagesUrls is assigned the listing's own list, so the pager later receives that same list
	 * object.
	 */
	void bindPhotos() {
		if (trainInfo.getImages().size() == 0) {
			menuSection.setVisibility(View.GONE);
		} else {
			menuSection.setVisibility(View.VISIBLE);
			imagesUrls = trainInfo.getImages();
			menuAdapter = new ImageOnlyAdapter(context, imagesUrls);
			menuGrid.setAdapter(menuAdapter);
			menuGrid.setOnItemClickListener(new ImagePagerClickListener(this));
		}
	}

	/**
	 * With no comments, both the comment section and the more-comments button are hidden.
	 * Otherwise the count text uses getCommentCount, which is separate from the size of the list
	 * shown.
	 */
	void bindComments() {
		ArrayList comments = trainInfo.getComments();
		if (comments.size() == 0) {
			commentSection.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
		} else {
			commentCountText.setText("共"+trainInfo.getCommentCount()+"条评价");
			commentAdapter = new EvaluationAdapter(context, comments);
			commentList.setAdapter(commentAdapter);
			commentList.addItemViews();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.edit_comment_button:
			// Writing a comment needs a current account. Without one, only the login screen opens
			// and break skips the rest.
			if (AppUtils.getCurrentUser(context) == null){
				intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				break;
			}
			List courses = trainInfo.getCourses();
			// Course ids and names are passed as parallel arrays in list order, with each element
			// cast to Member. For two courses, cids[1] and cnames[1] both describe the second one.
			String[] cids = new String[courses.size()];
			String[] cnames = new String[courses.size()];
			for (int i = 0; i < courses.size(); i++) {
				Member item = (Member) courses.get(i);
				cids[i] = item.getId();
				cnames[i] = item.getName();
			}
			intent = new Intent(context, CommentActivity.class);
			intent.putExtra("cids", cids);
			intent.putExtra("tid", trainInfo.getId());
			intent.putExtra("cnames", cnames);
			startActivity(intent);
			break;
		case R.id.map_layout:
			intent = new Intent(context, BaiduMapActivity.class);
			// The map screen receives the listing's point and address.
			intent.putExtra("point", trainInfo.getPoint());
			intent.putExtra("addr", trainInfo.getAddress());
			startActivity(intent);
			break;
		case R.id.more_comments:
			if (AppUtils.getCurrentUser(context) == null){
				intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				break;
			}
			intent = new Intent(context, CommentListActivity.class);
			intent.putExtra("tid", trainInfo.getId());
			intent.putExtra("tname", trainInfo.getName());
			// The scores are cast to float, so the receiving activity must read them as float
			// extras.
			intent.putExtra("star", (float)trainInfo.getRating());
			intent.putExtra("MS", (float)trainInfo.getMsScore());
			intent.putExtra("TD", (float)trainInfo.getTdScore());
			intent.putExtra("SD", (float)trainInfo.getSdScore());
			intent.putExtra("logo", trainInfo.getLogo());
			startActivity(intent);
			break;
		case R.id.go_comment_text:
			// Switches the tab pager to index 2 without starting an activity.
			tabIndicator.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// All lookups must finish before bindInfo, which writes to these fields.
		View view = View.inflate(context, R.layout.fragment_home_tab_detail, null);
		menuGrid = (MenuGridView) view.findViewById(R.id.menu_grid_view);
		nameView = (TextView) view.findViewById(R.id.detail_name);
		teacherCountText = (TextView) view.findViewById(R.id.detail_count);
		addressText = (TextView) view.findViewById(R.id.detail_address);
		commentCountText = (TextView) view.findViewById(R.id.comment_count);
		mainTrainingText = (TextView) view.findViewById(R.id.detail_train);
		scoreText = (TextView) view.findViewById(R.id.detail_score);
		descriptionText = (TextView) view.findViewById(R.id.detail_MS);
		teachingText = (TextView) view.findViewById(R.id.detail_TD);
		responseText = (TextView) view.findViewById(R.id.detail_SD);
		priceText = (TextView) view.findViewById(R.id.detail_price_range);
		ratingBar = (RatingBar) view.findViewById(R.id.detail_rating);
		teamSection = (LinearLayout) view.findViewById(R.id.team_section);
		mapLayout = (LinearLayout) view.findViewById(R.id.map_layout);
		menuSection = (LinearLayout) view.findViewById(R.id.menu_section);
		commentSection = view.findViewById(R.id.comment_section);
		teamList = (LinearLayoutForListView) view.findViewById(R.id.team_list);
		commentList = (LinearLayoutForListView) view.findViewById(R.id.comment_list);
		logoView = (ImageView) view.findViewById(R.id.detail_logo);
		commentButton = (TextView) view.findViewById(R.id.more_comments);
		commentButton.setOnClickListener(this);
		
		// These views, together with commentButton and mapLayout, route clicks to onClick, which
		// dispatches on their ids.
		view.findViewById(R.id.edit_comment_button).setOnClickListener(this);
		view.findViewById(R.id.go_comment_text).setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		bindInfo();
		return view;
	}



}
