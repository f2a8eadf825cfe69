/*
 * Opens the product details screen for a goods id from the stub server and exercises adding to the
 * cart, favouriting, refusal of off-sale goods, the four web tabs and link handling. Each test
 * first waits until the product name is shown, which marks that the details reply has arrived.
 * Cart and favourite results are checked by searching the server's tables for user 1001's row,
 * while holding the server state's monitor.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest extends BrowseTestSupport {

	private HPProductDetailsFragmentActivity open(String goodsId, String name) throws Exception {
		Intent intent = new Intent().putExtra("goodsid", goodsId);
		HPProductDetailsFragmentActivity activity = Robolectric.buildActivity(HPProductDetailsFragmentActivity.class, intent).setup().get();
		// The name view can be absent until the details are laid out, so the wait checks for null
		// before it reads the text.
		waitFor(() -> activity.findViewById(R.id.tv_product_name) != null
				&& name.equals(((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString()));
		return activity;
	}

	/** Add to cart, tick the first size in the popup and confirm. */
	private void addFirstSize(HPProductDetailsFragmentActivity activity) {
		activity.findViewById(R.id.tv_drug_details_add_cart).performClick();
		// cartPopup is read as a field of the activity; its content view holds the size check
		// boxes and the confirm button.
		View popup = activity.cartPopup.getContentView();
		popup.findViewById(R.id.cb_cart_size).performClick();
		popup.findViewById(R.id.tv_guide_details_confrim).performClick();
	}

	/** User 1001's row of the goods in the server's table, or null. */
	private JsonObject userRow(String table, String goodsId) {
		// Holding the state's monitor while iterating means that server code synchronizing on the
		// same state cannot change the table during the loop. Every row must have uid and
		// goods_id, or the get calls throw.
		synchronized (server.getState()) {
			for (JsonElement row : server.getState().table(table)) {
				JsonObject r = row.getAsJsonObject();
				if ("1001".equals(r.get("uid").getAsString()) && goodsId.equals(r.get("goods_id").getAsString())) {
					return r;
				}
			}
			return null;
		}
	}

	@Test
	public void detailsShowTheProductAddItToTheCartAndFavouriteIt() throws Exception {
		HPProductDetailsFragmentActivity activity = open("67", "薰衣草精油");
		assertEquals("¥79.00", ((TextView) activity.findViewById(R.id.tv_product_price)).getText().toString());

		addFirstSize(activity);
		// The cart row can reach the server before the count badge updates, so the wait covers
		// both.
		waitFor(() -> userRow("cart", "67") != null && activity.cartCountView.getVisibility() == View.VISIBLE);
		JsonObject row = userRow("cart", "67");
		// Ticking the first size stores 30ml with a quantity of one.
		assertEquals("30ml", row.get("product_size").getAsString());
		assertEquals("1", row.get("goods_number").getAsString());

		View favorite = activity.findViewById(R.id.iv_drug_details_favorite);
		assertFalse(favorite.isSelected());
		activity.findViewById(R.id.ll_drug_details_favorite).performClick();
		waitFor(favorite::isSelected);
		assertNotNull(userRow("favorites", "67"));
	}

	@Test
	public void goodsOffSaleAreRefused() throws Exception {
		HPProductDetailsFragmentActivity activity = open("70", "维生素片");
		addFirstSize(activity);
		// Goods 70 is off sale, so the add is refused with this toast and no cart row is created
		// for user 1001.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("加入购物车失败,商品已下架", ShadowToast.getTextOfLatestToast());
		assertNull(userRow("cart", "70"));
	}

	/** Each of the four tabs shows its own web page and underline and hides the others'. */
	@Test
	public void eachTabShowsItsPageAndUnderline() throws Exception {
		HPProductDetailsFragmentActivity activity = open("67", "薰衣草精油");
		int[] tabs = {R.id.rl_tab_1, R.id.rl_tab_2, R.id.rl_tab_3, R.id.rl_tab_4};
		int[] lines = {R.id.v_product_tab_line_1, R.id.v_product_tab_line_2, R.id.v_product_tab_line_3, R.id.v_product_tab_line_4};
		int[] pages = {R.id.wv_product_tab_1, R.id.wv_product_tab_2, R.id.wv_product_tab_3, R.id.wv_product_tab_4};
		String[] titles = {"details", "comments", "experience", "more"};
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			for (int j = 0; j < tabs.length; j++) {
				// Exactly one underline and one page are visible after each click, those of the
				// clicked tab.
				assertEquals(i == j, activity.findViewById(lines[j]).getVisibility() == View.VISIBLE);
				assertEquals(i == j, activity.findViewById(pages[j]).getVisibility() == View.VISIBLE);
			}
			// Each tab's page loads the goods URL followed by its own suffix, for example goods 67
			// and the third tab give .../goods/67/experience.
			assertEquals("http://m.mall.example/goods/67/" + titles[i],
					shadowOf((WebView) activity.findViewById(pages[i])).getLastLoadedUrl());
		}
	}

	/** An https link in a tab's page starts one intent, with the jalnodex scheme. */
	@Test
	public void httpsLinkInATabStartsOneJalnodexIntent() throws Exception {
		HPProductDetailsFragmentActivity activity = open("67", "薰衣草精油");
		WebView page = (WebView) activity.findViewById(R.id.wv_product_tab_1);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.mall.example/index.php/goods/7");
		// getNextStartedActivity removes the intent it returns, so the null that follows proves
		// that only one activity was started.
		assertEquals("jalnodex://m.mall.example/index.php/goods/7", shadowOf(activity).getNextStartedActivity().getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
