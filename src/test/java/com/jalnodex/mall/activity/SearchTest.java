package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnodex.mall.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BrowseTestSupport {

	private HPSearchFragmentActivity startSearch(String input) {
		Intent intent = new Intent().putExtra("keys", new ArrayList<String>());
		HPSearchFragmentActivity activity = Robolectric.buildActivity(HPSearchFragmentActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_search_input)).setText(input);
		activity.findViewById(R.id.tv_search_button).performClick();
		return activity;
	}

	@Test
	public void searchFindsTheServersMatchingGoods() throws Exception {
		Intent search = shadowOf(startSearch("精油")).getNextStartedActivity();
		assertEquals("精油", search.getStringExtra("keyword"));

		HPQQSearchGoodsByWordFragmentActivity results = Robolectric.buildActivity(HPQQSearchGoodsByWordFragmentActivity.class, search).setup().get();
		waitFor(() -> results.findViewById(R.id.pull_refresh_list) != null);
		ListView list = ((PullToRefreshListView) results.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		TextView second = (TextView) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.tv_item_category_title);
		assertEquals("薰衣草精油", second.getText().toString());
	}

	@Test
	public void anEmptyKeywordIsRefused() {
		HPSearchFragmentActivity activity = startSearch("");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
