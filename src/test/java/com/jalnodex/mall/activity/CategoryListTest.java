/*
 * Tests of the category products page, which can be opened either by a URI or by intent extras
 * carrying cate_id and title. Its list lives in the activity's adapter field. Failed or empty
 * answers swap a data-error fragment into R.id.frag, and a later pull-up that brings goods
 * replaces that fragment.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;

import mallserver.MallServer;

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
		// The title comes from the URI's query and is shown before any answer arrives.
		assertEquals("护肤", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		waitFor(() -> activity.adapter.getCount() == 3);
		TextView title = (TextView) activity.adapter.getView(0, null, null).findViewById(R.id.tv_item_category_title);
		assertEquals("玫瑰精油", title.getText().toString());

		activity.onPullUpToRefresh(null);
		// The first page holds 3 goods, and pulling up appends one more from the next page.
		waitFor(() -> activity.adapter.getCount() == 4);
	}

	private static HPCategoryListActivity start() {
		// Same values as extras instead of a URI.
		Intent intent = new Intent().putExtra("cate_id", "1").putExtra("title", "护肤");
		return Robolectric.buildActivity(HPCategoryListActivity.class, intent).setup().get();
	}

	private static Fragment shown(HPCategoryListActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frag);
	}

	@Test
	public void answersWithoutDataOrGoodsShowTheDataErrorPage() throws Exception {
		// An error answer for the goods list leads to the data-error page.
		server.register("haipin.goods.cateGoodsList", (params, state) -> MallServer.error("500", "busy"));
		HPCategoryListActivity failed = start();
		waitFor(() -> shown(failed) instanceof ExDefaultDataErrorFragment);

		// a first page without a goods list, then a pull up that brings goods
		server.register("haipin.goods.cateGoodsList", (params, state) -> MallServer.ok(new JsonObject()));
		HPCategoryListActivity activity = start();
		waitFor(() -> shown(activity) instanceof ExDefaultDataErrorFragment);
		// The error fragment instance is kept so the wait below can tell when something replaces
		// it.
		Fragment noGoods = shown(activity);
		JsonObject result = new JsonObject();
		result.add("cate_goods", JsonParser.parseString("[{\"goods_name\":\"玫瑰精油\"}]"));
		// The lambda captures result, so this and later calls get one goods row.
		server.register("haipin.goods.cateGoodsList", (params, state) -> MallServer.ok(result));
		activity.onPullUpToRefresh(null);
		waitFor(() -> shown(activity) != noGoods);
	}
}
