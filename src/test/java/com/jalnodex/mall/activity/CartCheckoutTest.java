/*
 * Robolectric tests of the cart, coupon list and order confirmation screens against the stub
 * server, plus two tests of beans that need no server. setUp replaces the cart and coupon tables
 * with known rows so that every total can be worked out by hand. It then warms the app's request
 * queue with a single call. Tests find views by their shown text, click them, and then wait until
 * a total or a server row changes. Most tests assert both the screen and the server's stored
 * state.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnodex.mall.CouponPrefs;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;
import com.jalnodex.mall.bean.MyCartBean;
import com.jalnodex.mall.bean.MyCartBuilderBean;
import com.jalnodex.mall.bean.OrderConfirmBean;
import com.jalnodex.mall.bean.ShoppingCartBean;
import com.jalnodex.mall.exbase.ExShowShoppingCartFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import java.util.ArrayList;
import java.util.Arrays;

import mallserver.MallServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest extends MallServerTest {

	@Before
	public void setUp() throws Exception {
		// The user must be stored before any screen is built, because the screens read the
		// logged-in uid when they start.
		logIn("uid", "1001");
		// a cart of two selected rows: 99.00 x 1 and 79.00 x 2, and coupons of their own
		server.getState().table("cart").asList().clear();
		server.getState().table("coupons").asList().clear();
		server.getState().table("cart").addAll(JsonParser.parseString("["
				+ "{uid:'1001',rec_id:'1',goods_id:'66',goods_sn:'G0066',goods_name:'玫瑰精油',goods_img:'',market_price:'128.00',shop_price:'99.00',product_size:'30ml',goods_number:'1',is_select:'1',is_on_sale:'1',kucun_status:'1',is_chufang:'0',cate_id:'11'},"
				+ "{uid:'1001',rec_id:'2',goods_id:'67',goods_sn:'G0067',goods_name:'薰衣草精油',goods_img:'',market_price:'98.00',shop_price:'79.00',product_size:'30ml',goods_number:'2',is_select:'1',is_on_sale:'1',kucun_status:'1',is_chufang:'0',cate_id:'11'}]").getAsJsonArray());
		// Only coupon 801 belongs to user 1001 with usable '1'. 802 has usable '2' and 803 belongs
		// to 1002, and the coupon list test expects exactly one listed row.
		server.getState().table("coupons").addAll(JsonParser.parseString("["
				+ "{coupon_id:'801',code:'C801',uid:'1001',title:'满100减10',amount:'10.00',limit_max:'100.00',limit_starttime:'1796083200',limit_endtime:'1806451200',to_expire:0,usable:'1'},"
				+ "{coupon_id:'802',code:'C802',uid:'1001',title:'满50减5',amount:'5.00',limit_max:'50.00',limit_starttime:'1796083200',limit_endtime:'1806451200',to_expire:0,usable:'2'},"
				+ "{coupon_id:'803',code:'C803',uid:'1002',title:'满20减2',amount:'2.00',limit_max:'20.00',limit_starttime:'1796083200',limit_endtime:'1806451200',to_expire:0,usable:'1'}]").getAsJsonArray());
		// a first call through the app's queue, so that a cold start does not run out the screens' 1 s timeouts
		final boolean[] answered = {false};
		ApiParams params = new ApiParams("http://api.shop.example/index.php", "haipin.cart.get");
		HPApplication.getInstance().addToQueueWithTag(new JsonRequest(params.getUrl(), json -> answered[0] = true,
				error -> answered[0] = true, params.buildSignedParams(), 10000), "warm-up");
		waitFor(() -> answered[0]);
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals text, or null.
	 * Partial matches never count.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The cart row view that shows this goods name. */
	private static View row(Activity activity, String name) {
		// Climbs from the name's TextView to its ll_group ancestor. The result is null while the
		// name is not shown, which lets waitFor poll on it.
		View view = withText(activity.getWindow().getDecorView(), name);
		while (view != null && view.getId() != R.id.ll_group) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Returns null while the id is absent, so equals checks in waitFor stay false instead of
		// throwing.
		return view == null ? null : ((TextView) view).getText().toString();
	}

	/** Chooses coupon 801 (满100减10) as the coupon list does. */
	private static void chooseCoupon801(Activity app) {
		// These four values must be written before the confirmation screen is built, so that it
		// starts with coupon 801 chosen.
		CouponPrefs.saveCouponValue(app, "coupon_id", "801");
		CouponPrefs.saveCouponValue(app, "limit_max", "100.00");
		CouponPrefs.saveCouponValue(app, "amount", "10.00");
		CouponPrefs.saveCouponValue(app, "title", "满100减10");
	}

	private JsonObject cartRow(String recId) {
		// Reads the server state without its lock. The result is null once the row has been
		// deleted.
		return server.getState().find("cart", "rec_id", recId);
	}

	@Test
	public void cartListsTheServersRowsAndCountChangeAndDeleteReachIt() throws Exception {
		final Activity cart = Robolectric.buildActivity(HPQQShoppingCartFragmentActivity.class).setup().get();
		waitFor(() -> row(cart, "薰衣草精油") != null);
		// 99 × 1 + 79 × 2 = 257, shown as "257.0".
		assertEquals("257.0", text(cart, R.id.tv_total_price));

		row(cart, "玫瑰精油").findViewById(R.id.goods_add_number).performClick();
		// Adding one to rec_id 1 gives 2 × 99 + 2 × 79 = 356. The server's goods_number must
		// follow the screen.
		waitFor(() -> "356.0".equals(text(cart, R.id.tv_total_price)));
		assertEquals("2", cartRow("1").get("goods_number").getAsString());
		assertEquals("2", ((TextView) row(cart, "玫瑰精油").findViewById(R.id.goods_count)).getText().toString());

		row(cart, "薰衣草精油").findViewById(R.id.goods_check).performClick();
		// Unchecking rec_id 2 leaves only 2 × 99 = 198 selected, and the server records is_select
		// 0.
		waitFor(() -> "198.0".equals(text(cart, R.id.tv_total_price)));
		assertEquals("0", cartRow("2").get("is_select").getAsString());

		// Only rec_id 1 is still selected, so remove deletes that row alone. The unselected row
		// stays, and the selected total drops to 0.0.
		cart.findViewById(R.id.iv_cart_remove).performClick();
		waitFor(() -> row(cart, "玫瑰精油") == null && row(cart, "薰衣草精油") != null);
		assertNull(cartRow("1"));
		assertEquals("0.0", text(cart, R.id.tv_total_price));
	}

	@Test
	public void confirmedOrderWithAddressAndCouponIsHeldUnpaid() throws Exception {
		// Index 1 is the 79.00 row, so only rec_id 1 (95.00 × 1) remains. With freight 95.00 +
		// 10.00 = 105.00 reaches the coupon's 100.00 limit, which is why 95 is shown after 10.00
		// off.
		server.getState().table("cart").remove(1);
		cartRow("1").addProperty("shop_price", "95.00"); // below the coupon's 100, with freight above it
		// Built but never set up; it only serves as the Context for the preference writers.
		Activity app = Robolectric.buildActivity(Activity.class).get();
		UserAddressPrefs.saveAddressValue(app, "name", "小雨");
		UserAddressPrefs.saveAddressValue(app, "phone", "13800000001");
		UserAddressPrefs.saveAddressValue(app, "area", "浙江省杭州市滨江区");
		UserAddressPrefs.saveAddressValue(app, "address", "滨江路 8 号");
		UserAddressPrefs.saveAddressValue(app, "provnice_id", "5");
		UserAddressPrefs.saveAddressValue(app, "city_id", "112");
		UserAddressPrefs.saveAddressValue(app, "county_id", "1120");
		chooseCoupon801(app);

		final Activity confirm = Robolectric.buildActivity(HPQQOrderConfirmationActivity.class).setup().get();
		// The submit button is absent until the confirmation data has loaded, so this wait covers
		// the first answer.
		waitFor(() -> confirm.findViewById(R.id.btn_submit_order) != null);
		assertEquals("￥95", text(confirm, R.id.tv_total_price));
		assertEquals("小雨", text(confirm, R.id.tv_name));
		// The rl_alipay choice is what shows up below as pay_id 5.
		confirm.findViewById(R.id.rl_alipay).performClick();
		confirm.findViewById(R.id.btn_submit_order).performClick();
		waitFor(() -> confirm.isFinishing());

		JsonArray orders = server.getState().table("orders");
		// The newest order is the last row of the orders table.
		JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals("1001", order.get("uid").getAsString());
		// status_key 0 is what this test takes as the unpaid state.
		assertEquals(0, order.get("status_key").getAsInt());
		assertEquals(5, order.get("pay_id").getAsInt());
		assertEquals("10.00", order.get("discount").getAsString());
		assertEquals("95.00", order.get("order_amount").getAsString());
		assertEquals("滨江路 8 号", order.getAsJsonObject("consignee").get("road").getAsString());
		// Submitting uses up coupon 801 on the server (usable becomes '2', like 802), resets the
		// local choice to "0" and removes the ordered cart row.
		assertEquals("2", server.getState().find("coupons", "coupon_id", "801").get("usable").getAsString());
		assertEquals("0", CouponPrefs.getCouponValue(app, "coupon_id"));
		assertNull(cartRow("1"));
	}

	@Test
	public void couponListShowsTheUsersCouponsAndOneIsChosen() throws Exception {
		final Activity coupons = Robolectric.buildActivity(HPOrderCouponActivity.class).setup().get();
		waitFor(() -> withText(coupons.getWindow().getDecorView(), "满100减10") != null);
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) coupons.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The count leaves out header and footer views. Of the three coupons, only 801 qualifies.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		View item = withText(coupons.getWindow().getDecorView(), "满100减10");
		// The walk goes up to the list's direct child, the row view, so the click lands on the
		// whole row.
		while (item.getParent() != list) {
			item = (View) item.getParent();
		}
		item.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("801", CouponPrefs.getCouponValue(RuntimeEnvironment.getApplication(), "coupon_id"));
		assertTrue(((android.widget.CheckBox) item.findViewById(R.id.cb_coupon_toogle)).isChecked());
	}

	@Test
	public void aSelectAnswerWithoutCartInfoLeavesTheCartUsable() throws Exception {
		// This handler replaces the server's answer for selectGoods with an ok that has no cart
		// data.
		server.register("haipin.cart.selectGoods", (params, state) -> MallServer.ok(new JsonObject()));
		final Activity cart = Robolectric.buildActivity(HPQQShoppingCartFragmentActivity.class).setup().get();
		waitFor(() -> row(cart, "玫瑰精油") != null);
		row(cart, "玫瑰精油").findViewById(R.id.goods_check).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		// The dialog shown last must be closed again, and the cart must still reach the server on
		// the next change.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		row(cart, "玫瑰精油").findViewById(R.id.goods_add_number).performClick();
		waitFor(() -> "2".equals(cartRow("1").get("goods_number").getAsString()));
	}

	@Test
	public void checkoutScreensComeBackAfterRecreation() throws Exception {
		final ActivityController<HPQQShoppingCartFragmentActivity> cart = Robolectric.buildActivity(HPQQShoppingCartFragmentActivity.class).setup();
		waitFor(() -> row(cart.get(), "薰衣草精油") != null);
		cart.recreate();
		waitFor(() -> row(cart.get(), "薰衣草精油") != null);

		ActivityController<HPOrderCouponActivity> coupons = Robolectric.buildActivity(HPOrderCouponActivity.class).setup();
		waitFor(() -> withText(coupons.get().getWindow().getDecorView(), "满100减10") != null);
		coupons.recreate();
		// Checked at once, with no wait for a new answer, after the coupon screen is re-created.
		assertNotNull(withText(coupons.get().getWindow().getDecorView(), "满100减10"));
		// The first cb_coupon_toogle found belongs to the only listed coupon, 801.
		coupons.get().findViewById(R.id.cb_coupon_toogle).performClick();

		ActivityController<HPQQOrderConfirmationActivity> confirm = Robolectric.buildActivity(HPQQOrderConfirmationActivity.class).setup();
		waitFor(() -> confirm.get().findViewById(R.id.btn_submit_order) != null);
		confirm.recreate();
		// ￥247 is the cart's 257 less coupon 801's 10, so the choice made on the re-created coupon
		// screen reached the re-created confirmation.
		waitFor(() -> withText(confirm.get().getWindow().getDecorView(), "￥247") != null);
	}

	@Test
	public void couponTotalKeepsTheCents() throws Exception {
		server.getState().table("cart").remove(1);
		// 95.50 + 10.00 freight = 105.50 ≥ 100.00, less 10.00 gives 95.50, shown as "￥95.5": the
		// trailing zero is dropped but the half is kept.
		cartRow("1").addProperty("shop_price", "95.50"); // 105.50 with freight, less the coupon's 10.00
		Activity app = Robolectric.buildActivity(Activity.class).get();
		chooseCoupon801(app);

		final Activity confirm = Robolectric.buildActivity(HPQQOrderConfirmationActivity.class).setup().get();
		waitFor(() -> confirm.findViewById(R.id.btn_submit_order) != null);
		assertEquals("￥95.5", text(confirm, R.id.tv_total_price));
	}

	@Test
	public void cartDialogRowShowsItsGoods() {
		// The bean is parsed from local JSON, so no server answer is involved.
		ShoppingCartBean bean = new Gson().fromJson("{result:{cart_list:[{goods_name:'玫瑰精油',product_size:'30ml',"
				+ "goods_number:'2',shop_price:'99.00',is_select:'1'}]}}", ShoppingCartBean.class);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ExShowShoppingCartFragment.newInstance(bean).show(host.getSupportFragmentManager(), "dialog");
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		// Asking for the position just past the headers gives the first data row.
		View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("玫瑰精油", ((TextView) item.findViewById(R.id.goods_Image_name_all)).getText().toString());
		assertEquals("30ml", ((TextView) item.findViewById(R.id.goods_norms_value)).getText().toString());
		assertEquals("2", ((TextView) item.findViewById(R.id.goods_count)).getText().toString());
		assertEquals("99.00", ((TextView) item.findViewById(R.id.tv_preferential_price_value)).getText().toString());
		// is_select '1' shows as a checked box.
		assertTrue(((CheckBox) item.findViewById(R.id.goods_check)).isChecked());
	}

	/** Cart id lists with no id to list are empty; order subtotals are exact decimals. */
	@Test
	public void emptyCartIdListsAndExactOrderSubtotals() {
		Gson gson = new Gson();
		MyCartBuilderBean cart = new MyCartBuilderBean();
		cart.setPromotion(new ArrayList<MyCartBean.PromotionInfo>());
		// With no promotions there are no ids, and the result is an empty string.
		assertEquals("", cart.getAllCartIdString());
		cart.setPromotion(Arrays.asList(gson.fromJson("{goodsInfo:[{rec_id:'1',is_select:'0'}]}", MyCartBean.PromotionInfo.class)));
		// A row with is_select '0' is left out, so the selected id list is empty.
		assertEquals("", cart.getSelectedCartIdString());
		OrderConfirmBean order = gson.fromJson("{result:{cartGoods:[{shop_price:'0.1',goods_number:'3'},{shop_price:'79.00',goods_number:'2'}]}}", OrderConfirmBean.class);
		// The expected strings follow decimal multiplication that keeps the price's scale. 0.1 × 3
		// gives 0.3 with no binary rounding, and 79.00 × 2 keeps two places as 158.00.
		assertEquals("0.3,158.00", order.getData().getAllGoodsPriceString());
	}
}
