/*
 * Tests a category list, TrainListActivity, opened from the home grid, using helpers from
 * SearchTest. The first test adds rows to the server's institution data before launching, so the
 * list spans two pages and the follows-based sort has a known order. It then checks paging, sort
 * and filter combinations, opening a row, the history, and an empty area. The second test blanks
 * one row's logo to check that a reused row view never keeps the previous row's image.
 */
package com.jalrorix;

import static com.jalrorix.SearchTest.choose;
import static com.jalrorix.SearchTest.rows;
import static com.jalrorix.SearchTest.scrollToEnd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Job 10: a category's list from the home grid. */
public class TrainListTest extends AppHost {

	@Test
	public void categoryPagesFiltersReloadFromPageOne_rowOpensDetailAndHistory() throws Exception {
		JSONArray all = server.getData().getJSONArray("institutions");
		// Each copy of entry 3 gets id 101 to 103, the name 分校 plus k, the area 洪山区 and follows of
		// 201 to 203. The follow sort therefore puts them 3, 2, 1 ahead of the others.
		for (int k = 1; k <= 3; k++) // three more music schools in another area, more followed
			all.put(new JSONObject(all.getJSONObject(3).toString()).put("id", "10" + k).put("name", "分校" + k)
					.put("area", "洪山区").put("follows", 200 + k));
		SearchTest.launch();
		IndexActivity home = start(IndexActivity.class);
		((GridView) home.findViewById(R.id.icon_grid)).performItemClick(null, 3, 3);
		TrainListActivity list = startNext(TrainListActivity.class);
		assertEquals("艺术培训", text(list, R.id.tv_title_name));
		ListView view = (ListView) list.findViewById(R.id.train_list);
		// The first page has 4 rows. The end scroll loads one more, 5 in all, and on the last page
		// the footer is gone.
		assertEquals(asList("艺星舞蹈学校", "琴韵音乐艺术中心", "分校1", "分校2"), rows(list, R.id.train_list));
		scrollToEnd(view);
		assertEquals(5, rows(list, R.id.train_list).size());
		scrollToEnd(view); // the last page: nothing more is asked for
		assertEquals(0, view.getFooterViewsCount());

		// Sort and filters combine. Picking 不限 restores the category tab's label 种类 and the sorted
		// rows, and an area pick is applied together with the sort.
		choose(list, R.id.sort_tab, R.id.filter_list, "关注最多");
		assertEquals(asList("分校3", "分校2", "分校1", "艺星舞蹈学校"), rows(list, R.id.train_list));
		choose(list, R.id.category_tab, R.id.filter_list, "舞蹈");
		assertEquals(asList("艺星舞蹈学校"), rows(list, R.id.train_list));
		choose(list, R.id.category_tab, R.id.filter_list, "不限");
		assertEquals("种类", text(list, R.id.category_tab));
		assertEquals(asList("分校3", "分校2", "分校1", "艺星舞蹈学校"), rows(list, R.id.train_list));
		choose(list, R.id.area_tab, R.id.filter_list, "江岸区");
		assertEquals(asList("琴韵音乐艺术中心"), rows(list, R.id.train_list));

		view.performItemClick(null, 0, 0);
		Intent detail = nextIntent();
		assertEquals(TrainInfoActivity.class.getName(), detail.getComponent().getClassName());
		// The opened row carries id 4 and its name. The history then lists it together with the
		// category title.
		assertEquals("4", detail.getStringExtra("tid"));
		assertEquals("琴韵音乐艺术中心", detail.getStringExtra("tname"));
		List<String> history = texts(start(HistoryListActivity.class).getWindow().getDecorView());
		assertTrue(history.toString(), history.containsAll(asList("琴韵音乐艺术中心", "艺术培训")));

		// An area with no rows in this category leaves an empty list with the no-record footer.
		choose(list, R.id.area_tab, R.id.filter_list, "武昌区");
		assertEquals(asList(), rows(list, R.id.train_list));
		assertTrue(texts(view).contains("没有查询到记录"));
	}

	/** A row view bound to a logo, then to a row without one, shows the logo again when bound back to it. */
	@Test
	public void aReusedRowShowsItsLogoAgainAfterARowWithout() throws Exception {
		// This blanks the logo of entry 3, which is the second row shown in this category.
		server.getData().getJSONArray("institutions").getJSONObject(3).put("logo", "");
		SearchTest.launch();
		((GridView) start(IndexActivity.class).findViewById(R.id.icon_grid)).performItemClick(null, 3, 3);
		TrainListActivity list = startNext(TrainListActivity.class);
		assertEquals(asList("艺星舞蹈学校", "琴韵音乐艺术中心"), rows(list, R.id.train_list));
		ListView view = (ListView) list.findViewById(R.id.train_list);
		Adapter adapter = view.getAdapter();
		// One new row view is bound to row 0, rebound in place to row 1, and then bound back, as a
		// ListView recycles a scrolled-off row. The logo must follow each binding.
		View row = adapter.getView(0, null, view);
		ImageView logo = (ImageView) row.findViewById(R.id.appservices_nilai_institution_logo);
		waitFor(() -> logo.getDrawable().getIntrinsicWidth() == 64); // the server's logo3, not the 24x24 placeholder
		adapter.getView(1, row, view);
		// Row 1 has no logo, so the same view shows the 24-wide image at once, without waiting.
		assertEquals(24, logo.getDrawable().getIntrinsicWidth());
		adapter.getView(0, row, view);
		// Bound back to row 0, the view loads the logo again and must not stay at 24.
		waitFor(() -> logo.getDrawable().getIntrinsicWidth() == 64);
	}
}
