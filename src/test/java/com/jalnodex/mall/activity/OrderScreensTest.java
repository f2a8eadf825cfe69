/*
 * Checks the screens used after a purchase (order list, order details, comments, favourites,
 * logistics and coupons) against the stub server's tables, logged in as user 1001 before every
 * test. Each test builds a screen with Robolectric, waits until the rows it expects are shown,
 * acts through clicks, then waits for the screen to reflect the server's reply. Most assertions
 * check two things: the shown texts, collected by a depth-first walk of the view tree, and the
 * rows in the server state. Several tests delete or change rows in the server state and therefore
 * depend on the starting data.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The after-purchase screens against the stub server, as user 1001. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends MallServerTest {

	@Before
	public void logInUser() {
		logIn("uid", "1001");
	}

	/** The texts of the TextViews with this id under root, in order. */
	private static List<String> texts(View root, int id) {
		List<String> found = new ArrayList<String>();
		// Hidden views are skipped, so a row whose code view is GONE does not count toward the
		// sizes the tests wait for.
		if (root.getId() == id && root instanceof TextView && root.isShown()) {
			found.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			// Children are visited in order after their parent, so the list matches on-screen
			// order from top to bottom; the order assertions rely on this.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}

	private JsonObject order(String orderId) {
		// Returns null once the order has been deleted, which deleteRemovesTheOrder relies on.
		return server.getState().find("orders", "order_id", orderId);
	}

	private HPOrderDetailsActivity details(String orderId, final String state) throws Exception {
		Intent intent = new Intent().putExtra("order_id", orderId);
		final HPOrderDetailsActivity activity = Robolectric.buildActivity(HPOrderDetailsActivity.class, intent).setup().get();
		// The state text is set only when the detail reply arrives, so waiting for the expected
		// state also proves that the order has loaded.
		waitFor(() -> state.equals(((TextView) activity.findViewById(R.id.tv_order_details_state)).getText().toString()));
		return activity;
	}

	@Test
	public void myOrdersListsTheUsersOrders() throws Exception {
		final Activity activity = Robolectric.buildActivity(HPQQMyOrderFragmentActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		// Four codes appear in descending order, which shows that the list holds this user's four
		// orders in the order they are displayed.
		waitFor(() -> texts(root, R.id.tv_order_code).size() == 4);
		assertEquals("[20261207100004, 20261205100003, 20261203100002, 20261201100001]", texts(root, R.id.tv_order_code).toString());
	}

	@Test
	public void failedDetailRequestClosesTheProgressDialog() throws Exception {
		server.register("haipin.order.detail", (params, state) -> {
			throw new IllegalStateException("down");
		});
		// The dialog is checked while this thread holds the server state's monitor, so server code
		// that synchronizes on that state cannot answer before the check.
		synchronized (server.getState()) {
			Robolectric.buildActivity(HPOrderDetailsActivity.class, new Intent().putExtra("order_id", "5001")).setup();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
		// The handler always throws, so the only outcome to wait for is the error toast; after it,
		// the progress dialog must be closed.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cancelMakesTheUnpaidOrderCancelled() throws Exception {
		HPOrderDetailsActivity activity = details("5001", "待付款");
		activity.findViewById(R.id.btn_order_cancel).performClick();
		waitFor(() -> "已取消".equals(((TextView) activity.findViewById(R.id.tv_order_details_state)).getText().toString()));
		// The screen's 已取消 text is paired with status_key 4 in the stored order, and the delete
		// button becomes available for the cancelled order.
		assertEquals(4, order("5001").get("status_key").getAsInt());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_order_delete).getVisibility());
	}

	@Test
	public void confirmReceiptCompletesTheShippedOrder() throws Exception {
		HPOrderDetailsActivity activity = details("5002", "已发货");
		activity.findViewById(R.id.btn_order_confirm).performClick();
		waitFor(() -> "已完成".equals(((TextView) activity.findViewById(R.id.tv_order_details_state)).getText().toString()));
		assertEquals(3, order("5002").get("status_key").getAsInt());
	}

	@Test
	public void deleteRemovesTheOrder() throws Exception {
		// Order 5004 starts out cancelled, which is what makes the delete and buy-again buttons
		// usable in these two tests.
		HPOrderDetailsActivity activity = details("5004", "已取消");
		activity.findViewById(R.id.btn_order_delete).performClick();
		waitFor(activity::isFinishing);
		assertNull(order("5004"));
	}

	@Test
	public void buyAgainPutsTheOrdersGoodsInTheCartAndOpensIt() throws Exception {
		HPOrderDetailsActivity activity = details("5004", "已取消");
		activity.findViewById(R.id.btn_order_buy_again).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
		// take it for the tab check.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("tab", -1));
		JsonObject row = server.getState().find("cart", "goods_id", "66");
		assertEquals("1001", row.get("uid").getAsString());
	}

	@Test
	public void commentIsStoredAndAnEmptyOneRefused() throws Exception {
		Intent intent = new Intent().putExtra("order_sn", "20261205100003");
		final Activity activity = Robolectric.buildActivity(HPQQProductCommentsActivity.class, intent).setup().get();
		final View root = activity.getWindow().getDecorView();
		// Two submit buttons mean that both goods rows of order 20261205100003 have loaded; the
		// last row is the one used below.
		waitFor(() -> texts(root, R.id.tv_submit).size() == 2);
		ListView list = (ListView) activity.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
		final View row = list.getChildAt(list.getChildCount() - 1);
		final int before = server.getState().table("comments").size();

		row.findViewById(R.id.tv_submit).performClick();
		// A refused empty comment produces nothing to wait for, so the test pauses, drains the
		// main looper, and only then checks that nothing was stored.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, server.getState().table("comments").size());
		assertTrue(row.findViewById(R.id.tv_submit).isEnabled());

		((EditText) row.findViewById(R.id.et_comment_input)).setText("很好用");
		row.findViewById(R.id.tv_submit).performClick();
		// A disabled submit button marks a stored comment; the new row is appended at the old
		// table size, and it belongs to the last row's goods, 69.
		waitFor(() -> !row.findViewById(R.id.tv_submit).isEnabled());
		JsonElement stored = server.getState().table("comments").get(before);
		assertEquals("很好用", stored.getAsJsonObject().get("content").getAsString());
		assertEquals("69", stored.getAsJsonObject().get("goods_id").getAsString());
	}

	@Test
	public void favouritesListAndDelete() throws Exception {
		final Activity activity = Robolectric.buildActivity(HPQQProductCollectFragmentActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		// Favourites appear two to a grid row, in title1 and title2, so the total across both ids
		// is the number of items.
		waitFor(() -> texts(root, R.id.tv_collect_item_grid_title1).size() + texts(root, R.id.tv_collect_item_grid_title2).size() == 3);
		// cb_contorl is clicked before the item's check box is ticked and the remove button is
		// pressed.
		activity.findViewById(R.id.cb_contorl).performClick();
		root.findViewById(R.id.cb_collect_item_grid_hp_check1).performClick();
		activity.findViewById(R.id.btn_remove_collect).performClick();
		waitFor(() -> texts(root, R.id.tv_collect_item_grid_title1).size() + texts(root, R.id.tv_collect_item_grid_title2).size() == 2);
		assertNull(server.getState().find("favorites", "id", "801"));
		assertFalse(texts(root, R.id.tv_collect_item_grid_title1).contains("玫瑰精油"));
	}

	@Test
	public void favouritesComeBackAfterRecreation() throws Exception {
		ActivityController<HPQQProductCollectFragmentActivity> controller = Robolectric.buildActivity(HPQQProductCollectFragmentActivity.class).setup();
		final View before = controller.get().getWindow().getDecorView();
		waitFor(() -> texts(before, R.id.tv_collect_item_grid_title1).size() == 2);
		// After recreate the controller holds a new activity, so the wait must look at the new
		// decor view and not the old one.
		controller.recreate();
		final View root = controller.get().getWindow().getDecorView();
		waitFor(() -> texts(root, R.id.tv_collect_item_grid_title1).size() == 2);
	}

	@Test
	public void logisticsShowsTheOrdersTracking() throws Exception {
		Intent intent = new Intent().putExtra("shippingid", "3").putExtra("postid", "SF1000200030");
		final Activity activity = Robolectric.buildActivity(HPLogisticsInfoActivity.class, intent).setup().get();
		final View root = activity.getWindow().getDecorView();
		waitFor(() -> texts(root, R.id.tv_track_context).size() == 2);
		// Both tracking entries for the postid are shown, in this order, and shippingid 3 shows
		// 顺风快递 as the carrier name.
		assertEquals("[到达杭州转运中心, 已揽件]", texts(root, R.id.tv_track_context).toString());
		assertEquals("顺风快递", ((TextView) activity.findViewById(R.id.tv_logistics_name)).getText().toString());
	}

	@Test
	public void couponsListUsableThenUsed() throws Exception {
		final Activity activity = Robolectric.buildActivity(HPMyAllCouponActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		waitFor(() -> texts(root, R.id.tv_coupon_info1).size() == 2);
		assertEquals("[满100减10, 满200减30]", texts(root, R.id.tv_coupon_info1).toString());
		// Clicking tv_coupon_unavailable replaces the two usable coupons with the other two, which
		// the wait compares by exact text.
		activity.findViewById(R.id.tv_coupon_unavailable).performClick();
		waitFor(() -> texts(root, R.id.tv_coupon_info1).toString().equals("[满50减5, 满80减8]"));
	}
}
