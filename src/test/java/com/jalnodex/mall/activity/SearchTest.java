/*
 * Drives search from typing a keyword on the search screen to the results screen that its started
 * intent opens, with the stub server returning matching goods. The results screen is built from
 * the intent that the search screen started, so it receives the same extras. count totals the
 * goods rows in every ListView under the window, which lets the tests wait for row counts after
 * refreshing, paging and recreating. addGoods adds a new matching goods row to the server's table,
 * so a reload has something new to show.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BrowseTestSupport {

	private HPSearchFragmentActivity startSearch(String input) {
		// The search screen is given an empty keys list as an extra.
		Intent intent = new Intent().putExtra("keys", new ArrayList<String>());
		HPSearchFragmentActivity activity = Robolectric.buildActivity(HPSearchFragmentActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_search_input)).setText(input);
		activity.findViewById(R.id.tv_search_button).performClick();
		return activity;
	}

	@Test
	public void searchFindsTheServersMatchingGoods() throws Exception {
		// The started intent carries the keyword, and it is reused unchanged to open the results
		// screen.
		Intent search = shadowOf(startSearch("精油")).getNextStartedActivity();
		assertEquals("精油", search.getStringExtra("keyword"));

		HPQQSearchGoodsByWordFragmentActivity results = Robolectric.buildActivity(HPQQSearchGoodsByWordFragmentActivity.class, search).setup().get();
		waitFor(() -> results.findViewById(R.id.pull_refresh_list) != null);
		ListView list = ((PullToRefreshListView) results.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The adapter count includes header and footer views, so two goods give 2 plus those
		// counts.
		waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		// The first goods row sits right after the headers, so header count + 1 is the second
		// goods row.
		TextView second = (TextView) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.tv_item_category_title);
		assertEquals("薰衣草精油", second.getText().toString());
	}

	/** Results for 精油 (two goods at first), as the search screen opens them. */
	private ActivityController<HPQQSearchGoodsByWordFragmentActivity> results() throws Exception {
		ActivityController<HPQQSearchGoodsByWordFragmentActivity> results = Robolectric.buildActivity(
				HPQQSearchGoodsByWordFragmentActivity.class, shadowOf(startSearch("精油")).getNextStartedActivity()).setup();
		waitFor(() -> count(results.get()) == 2);
		return results;
	}

	/** The goods rows that the results lists under this view show (a re-created screen may hold two). */
	private static int count(View view) {
		int rows = 0;
		if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
			ListView list = (ListView) view;
			// Header and footer views are subtracted; for example, an adapter count of 4 with one
			// header and one footer gives 2 rows.
			rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		}
		// The walk continues below a ListView, so rows from every list under the view are added
		// together.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			rows += count(((ViewGroup) view).getChildAt(i));
		}
		return rows;
	}

	private static int count(HPQQSearchGoodsByWordFragmentActivity results) {
		return count(results.getWindow().getDecorView());
	}

	private void addGoods(String id, String name) {
		// deepCopy gives the new goods its own object, so changing its id and name leaves goods 66
		// untouched.
		JsonObject goods = server.getState().find("goods", "id", "66").deepCopy();
		goods.addProperty("id", id);
		goods.addProperty("goods_name", name);
		server.getState().table("goods").add(goods);
	}

	@Test
	public void pullDownShowsNewResultsAndPullUpAddsThePage() throws Exception {
		HPQQSearchGoodsByWordFragmentActivity results = results().get();
		addGoods("90", "茶树精油");
		// The new goods contains 精油, so a pull-down reload shows three results.
		results.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
		waitFor(() -> count(results) == 3);
		addGoods("91", "柠檬精油");
		// A pull-up request adds the next page, taking the count to four.
		results.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
		waitFor(() -> count(results) == 4);
	}

	@Test
	public void resultsComeBackAfterRecreation() throws Exception {
		ActivityController<HPQQSearchGoodsByWordFragmentActivity> results = results();
		results.recreate();
		waitFor(() -> count(results.get()) == 2);
	}

	@Test
	public void anEmptyKeywordIsRefused() {
		HPSearchFragmentActivity activity = startSearch("");
		// An empty keyword starts nothing, and the search screen closes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
