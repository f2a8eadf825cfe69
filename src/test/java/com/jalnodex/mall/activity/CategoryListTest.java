package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest extends BrowseTestSupport {

	@Test
	public void categoryProductsPageOn() throws Exception {
		// the URI a first-level category's header opens (the server's target_url)
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://catelist?cate_id=1&title=护肤"));
		HPCategoryListActivity activity = Robolectric.buildActivity(HPCategoryListActivity.class, intent).setup().get();
		assertEquals("护肤", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		waitFor(() -> activity.adapter.getCount() == 3);
		TextView title = (TextView) activity.adapter.getView(0, null, null).findViewById(R.id.tv_item_category_title);
		assertEquals("玫瑰精油", title.getText().toString());

		activity.onPullUpToRefresh(null);
		waitFor(() -> activity.adapter.getCount() == 4);
	}
}
