/*
 * Checks the search screen and its results list against the test server. It also holds the helpers
 * that TrainInfoTest and TrainListTest import statically. launch runs StartActivity until it asks
 * for another screen. rows waits until no loading text remains and reads the Institution names.
 * scrollToEnd imitates a fling that comes to rest, and choose imitates a filter pick. Since every
 * pick reloads the list from its first page, the tests compare the whole row list after each pick.
 */
package com.jalrorix;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorix.c.Institution;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 8 (search) and 9 (search results). */
public class SearchTest extends AppHost {

	/** Runs the launch (it stores cities, areas and sub-categories) up to the screen it opens. */
	static void launch() {
		start(StartActivity.class);
		// The launch counts as done as soon as the start screen asks for another screen.
		waitFor(() -> nextIntent() != null);
	}

	@Test
	public void keywordOrChipOpensResults_emptyKeywordDoesNothing_noMatchSaysSo() {
		launch();
		IndexActivity home = start(IndexActivity.class);
		click(home.getWindow().getDecorView(), R.id.searchText);
		SearchActivity search = startNext(SearchActivity.class);
		click(search.getWindow().getDecorView(), R.id.btnSearchSearch);
		assertNull(nextIntent());

		SearchResultActivity results = search(search, "英语");
		assertEquals(asList("博学家教中心", "环球英语"), rows(results, R.id.listSearchResult));

		GridView chips = (GridView) search.findViewById(R.id.gridCategory);
		// A category chip opens results with the chip's label placed in the keyword field.
		chips.performItemClick(null, 1, 1);
		results = startNext(SearchResultActivity.class);
		assertEquals("舞蹈", ((TextView) results.findViewById(R.id.editSearchKeyword)).getText().toString());
		assertEquals(asList("艺星舞蹈学校"), rows(results, R.id.listSearchResult));

		results = search(search, "火星");
		// No match gives an empty list and puts the no-record message in the state text.
		assertEquals(asList(), rows(results, R.id.listSearchResult));
		assertEquals("没有查询到记录", text(results, R.id.textStateMessage));
	}

	@Test
	public void resultsPageToTheLast_filtersReloadFromPageOne_rowOpensDetailAndHistory() {
		launch();
		SearchResultActivity results = search(start(SearchActivity.class), "培训");
		ListView list = (ListView) results.findViewById(R.id.listSearchResult);
		// The first page holds 4 rows. Scrolling to the end loads the next page, giving 7 in all.
		assertEquals(4, rows(results, R.id.listSearchResult).size());
		scrollToEnd(list);
		assertEquals(asList("艺星舞蹈学校", "琴韵音乐艺术中心", "未来星跆拳道馆", "环球英语", "匠心公考学校", "创意设计学院",
				"码农IT学院"), rows(results, R.id.listSearchResult));
		scrollToEnd(list); // the last page: nothing more is asked for
		// Once the last page is in, the footer is gone, so the adapter's count of 7 equals the row
		// count.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(7, list.getAdapter().getCount());

		// Each pick reloads with the other filters kept. The sort reorders to 4 rows, the area
		// narrows them to 2 and the category to 1. Picking 不限 clears the category, which brings
		// back the 2 rows and the tab's own label.
		choose(results, R.id.textSortMode, R.id.listTrainFilter, "预约最多");
		assertEquals(asList("环球英语", "艺星舞蹈学校", "码农IT学院", "琴韵音乐艺术中心"), rows(results, R.id.listSearchResult));
		choose(results, R.id.textTrainArea, R.id.listTrainFilter, "洪山区");
		assertEquals(asList("码农IT学院", "创意设计学院"), rows(results, R.id.listSearchResult));
		choose(results, R.id.textTrainType, R.id.listTrainFilter, "IT培训");
		assertEquals(asList("码农IT学院"), rows(results, R.id.listSearchResult));
		choose(results, R.id.textTrainType, R.id.listTrainFilter, "不限");
		assertEquals("分类", text(results, R.id.textTrainType));
		assertEquals(asList("码农IT学院", "创意设计学院"), rows(results, R.id.listSearchResult));

		// The first filtered row opens the detail with its id and name as extras. The history then
		// lists that name together with 搜索.
		list.performItemClick(null, 0, 0);
		Intent detail = nextIntent();
		assertEquals(TrainInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("11", detail.getStringExtra("tid"));
		assertEquals("码农IT学院", detail.getStringExtra("tname"));
		List<String> history = texts(start(HistoryListActivity.class).getWindow().getDecorView());
		assertTrue(history.toString(), history.containsAll(asList("码农IT学院", "搜索")));

		// A category with no matches leaves no rows, only a footer carrying the no-record text.
		choose(results, R.id.textTrainType, R.id.listTrainFilter, "家教个人");
		assertEquals(asList(), rows(results, R.id.listSearchResult));
		assertTrue(texts(list).contains("没有查询到记录"));
	}

	@Test
	public void aTapOnTheFooterLineOfSearchResultsOrACategoryListOpensNothing() {
		launch();
		SearchResultActivity results = search(start(SearchActivity.class), "路");
		// Letting the keyword's own results load first ensures that the reload awaited next is the
		// one caused by the filter.
		rows(results, R.id.listSearchResult);
		choose(results, R.id.textTrainType, R.id.listTrainFilter, "体育培训");
		assertEquals(asList(), rows(results, R.id.listSearchResult));
		tapFooter((ListView) results.findViewById(R.id.listSearchResult));

		((GridView) start(IndexActivity.class).findViewById(R.id.icon_grid)).performItemClick(null, 4, 4);
		TrainListActivity list = startNext(TrainListActivity.class);
		assertEquals(asList("未来星跆拳道馆"), rows(list, R.id.train_list));
		choose(list, R.id.category_tab, R.id.filter_list, "马术");
		assertEquals(asList(), rows(list, R.id.train_list));
		tapFooter((ListView) list.findViewById(R.id.train_list));
	}

	/**
	 * Clicks the footer at the last position, the one after all rows, and expects that no screen
	 * is started. The no-record text is asserted first, so the click always lands on the message
	 * line, never on a row.
	 */
	static void tapFooter(ListView list) {
		assertTrue(texts(list).contains("没有查询到记录"));
		list.performItemClick(shadowOf(list).getFooterViews().get(0), list.getCount() - 1, 0);
		assertNull(nextIntent());
	}

	/**
	 * Types the keyword, presses search and returns the results screen that the search starts.
	 */
	static SearchResultActivity search(SearchActivity search, String keyword) {
		((EditText) search.findViewById(R.id.editSearchKeyword)).setText(keyword);
		click(search.getWindow().getDecorView(), R.id.btnSearchSearch);
		return startNext(SearchResultActivity.class);
	}

	/** Waits until the list's request is answered and returns the names of its rows. */
	static List<String> rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		// Two loading markers are waited out: the page-wide text and the footer's own. A footer
		// can remain after loading, for example with the no-record text, so only its loading text
		// is checked.
		waitFor(() -> !texts(activity.getWindow().getDecorView()).contains("正在拼命加载中...")
				&& (list.getFooterViewsCount() == 0
						|| !texts(shadowOf(list).getFooterViews().get(0)).contains("加载中...")));
		List<String> names = new ArrayList<String>();
		// Footers come after the rows, so the last getFooterViewsCount positions are skipped. With
		// 4 rows and one footer, getCount is 5 and positions 0 to 3 are read.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++)
			names.add(((Institution) list.getItemAtPosition(i)).getName());
		return names;
	}

	/** Scrolls the list to its last row and lets it come to rest, as a user's fling does. */
	static void scrollToEnd(ListView list) {
		// Selecting the last position, footer included, brings the end into view. setSelection
		// reports no scroll state, so the idle state is sent by hand afterwards, and that is when
		// the list asks for more.
		list.setSelection(list.getCount() - 1);
		idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Opens a filter tab and picks the option with the given label. */
	static void choose(Activity activity, int tab, int listId, String label) {
		// The tab click fills the shared options list. Options are matched with equals, so a label
		// must match exactly, and a label that is not found fails the test.
		click(activity.getWindow().getDecorView(), tab);
		ListView options = (ListView) activity.findViewById(listId);
		for (int i = 0; i < options.getCount(); i++)
			if (options.getItemAtPosition(i).equals(label)) {
				// A real option view is passed, and the idle that follows lets the reload from the
				// pick begin.
				options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
				idle();
				return;
			}
		throw new AssertionError("no option " + label);
	}
}
