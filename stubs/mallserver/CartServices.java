/*
 * Part of the stand-in for the mall API server: the cart, order confirmation, order coupons and
 * order submit.
 *
 * Tables:
 * - cart (shared; haipin.cart.add writes it): {uid, rec_id, goods_id, goods_sn, goods_name,
 *   goods_img, market_price, shop_price, product_size, goods_number, is_select ("1"/"0"),
 *   is_on_sale, kucun_status, is_chufang, cate_id}.
 * - coupons (shared with my coupons): {coupon_id, code, uid, title, amount, limit_max,
 *   limit_starttime, limit_endtime (epoch seconds), to_expire, usable ("1" usable, "0" overdue,
 *   "2" used)}.
 * - orders (shared; the orders area reads them): a submit appends {order_id, order_sn, uid,
 *   createtime, status, status_key 0 (unpaid), pay_id, pay_name, goods_amount, discount,
 *   shipping_fee, order_amount, order_goods_amount, img, shipping_id, shipping_name,
 *   shipping_time, invoice_no, consignee {consignee, mobile, road, address (the province, city
 *   and district names)}, goods [{goods_id, goods_sn, goods_name, goods_price, product_size,
 *   goods_number, img}]}.
 * - regions (the rows of the app's address.db): {provinceid (the region's id), cityid (its
 *   parent's id), cityname}.
 *
 * Totals (cartInfo) count the selected rows of the user's cart: total_num (pieces), total_price,
 * goods_num (rows), is_baoyou (total at least FREE_SHIPPING), is_chufang; no promotions.
 *
 * Services (all keyed by the "uid" param):
 * - haipin.cart.get: {cartInfo, cartGoods: {promotion: [], goods: the user's rows}}.
 * - haipin.cart.changeCartNum (cart_id, goods_num from 1): {cartInfo with stauts 1, cart_id and
 *   goods_num the row's new count}; stauts 0 for an unknown row or a count below 1.
 * - haipin.cart.selectGoods (cart_ids "id,id", type "1"/"0"): {cartInfo with stauts 1}.
 * - haipin.cart.delete (cart_id "id,id"): removes the rows, {status: 1, deleted: how many}.
 * - haipin.order.goodsList: {cartInfo (plus isCod, isFree, freight, order_total, user_promotion
 *   1 when the user holds a usable coupon, cart_promotion ""), cartGoods: the selected rows}.
 * - haipin.order.getOrderCoupon: {coupon: the user's coupons}.
 * - haipin.order.submit (province, city, district, address, mobile, consignee, goods_ids,
 *   goods_prices, pay_id, coupon_id, beizhu): makes an unpaid order of the selected rows (the
 *   goods_ids must be theirs), takes off a usable coupon of the user whose limit_max the goods
 *   with freight (the order_total shown) reach and marks it used, removes the rows from the cart;
 *   {status: 1, order_id, order_sn}, else {status: 0}.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CartServices {

	static final BigDecimal FREE_SHIPPING = new BigDecimal("99");
	static final BigDecimal FREIGHT = new BigDecimal("10");

	public static void register(MallServer server) {
		server.register("haipin.cart.get", (params, state) -> {
			List<JsonObject> rows = rows(state, params.get("uid"), false);
			JsonArray goods = new JsonArray();
			for (JsonObject row : rows) {
				goods.add(row.deepCopy());
			}
			JsonObject cartGoods = new JsonObject();
			cartGoods.add("promotion", new JsonArray());
			cartGoods.add("goods", goods);
			JsonObject result = new JsonObject();
			result.add("cartInfo", totals(rows));
			result.add("cartGoods", cartGoods);
			return MallServer.ok(result);
		});
		server.register("haipin.cart.changeCartNum", (params, state) -> {
			List<JsonObject> rows = rows(state, params.get("uid"), false);
			JsonObject row = byRecId(rows, params.get("cart_id"));
			int num = Integer.parseInt(params.getOrDefault("goods_num", "0"));
			int status = 0;
			if (row != null && num >= 1) {
				row.addProperty("goods_number", String.valueOf(num));
				status = 1;
			}
			JsonObject info = totals(rows);
			info.addProperty("stauts", status);
			info.addProperty("cart_id", params.get("cart_id"));
			if (row != null) {
				info.addProperty("goods_num", row.get("goods_number").getAsInt());
			}
			return answer(info);
		});
		server.register("haipin.cart.selectGoods", (params, state) -> {
			List<JsonObject> rows = rows(state, params.get("uid"), false);
			String select = "1".equals(params.get("type")) ? "1" : "0";
			for (String id : ids(params.get("cart_ids"))) {
				JsonObject row = byRecId(rows, id);
				if (row != null) {
					row.addProperty("is_select", select);
				}
			}
			JsonObject info = totals(rows);
			info.addProperty("stauts", 1);
			return answer(info);
		});
		server.register("haipin.cart.delete", (params, state) -> {
			List<String> ids = ids(params.get("cart_id"));
			int deleted = 0;
			for (Iterator<JsonElement> it = state.table("cart").iterator(); it.hasNext();) {
				JsonObject row = it.next().getAsJsonObject();
				if (row.get("uid").getAsString().equals(params.get("uid")) && ids.contains(row.get("rec_id").getAsString())) {
					it.remove();
					deleted++;
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("status", deleted > 0 ? 1 : 0);
			result.addProperty("deleted", deleted);
			return MallServer.ok(result);
		});
		server.register("haipin.order.goodsList", (params, state) -> {
			List<JsonObject> rows = rows(state, params.get("uid"), true);
			JsonObject info = totals(rows);
			BigDecimal total = info.get("total_price").getAsBigDecimal();
			boolean free = total.compareTo(FREE_SHIPPING) >= 0;
			info.addProperty("isCod", 1);
			info.addProperty("isFree", free ? 1 : 0);
			info.addProperty("freight", free ? 0 : FREIGHT.intValue());
			info.addProperty("order_total", money(free ? total : total.add(FREIGHT)));
			info.addProperty("user_promotion", coupons(state, params.get("uid"), true).isEmpty() ? 0 : 1);
			info.addProperty("cart_promotion", "");
			JsonArray goods = new JsonArray();
			for (JsonObject row : rows) {
				goods.add(row.deepCopy());
			}
			JsonObject result = new JsonObject();
			result.add("cartInfo", info);
			result.add("cartGoods", goods);
			return MallServer.ok(result);
		});
		server.register("haipin.order.getOrderCoupon", (params, state) -> {
			JsonArray list = new JsonArray();
			for (JsonObject row : coupons(state, params.get("uid"), false)) {
				list.add(row.deepCopy());
			}
			JsonObject result = new JsonObject();
			result.add("coupon", list);
			return MallServer.ok(result);
		});
		server.register("haipin.order.submit", (params, state) -> submit(params, state));
	}

	private static JsonObject submit(java.util.Map<String, String> params, State state) {
		String uid = params.get("uid");
		List<JsonObject> rows = rows(state, uid, true);
		List<String> goodsIds = new ArrayList<String>();
		for (JsonObject row : rows) {
			goodsIds.add(row.get("goods_id").getAsString());
		}
		JsonObject result = new JsonObject();
		result.addProperty("status", 0);
		if (rows.isEmpty() || !goodsIds.equals(ids(params.get("goods_ids")))) {
			return MallServer.ok(result);
		}
		BigDecimal goodsAmount = totals(rows).get("total_price").getAsBigDecimal();
		BigDecimal shipping = goodsAmount.compareTo(FREE_SHIPPING) >= 0 ? BigDecimal.ZERO : FREIGHT;
		BigDecimal discount = BigDecimal.ZERO;
		String couponId = params.getOrDefault("coupon_id", "0");
		if (!"0".equals(couponId) && !couponId.isEmpty()) {
			JsonObject coupon = null;
			for (JsonObject row : coupons(state, uid, true)) {
				if (row.get("coupon_id").getAsString().equals(couponId)) {
					coupon = row;
				}
			}
			if (coupon == null) {
				return MallServer.ok(result);
			}
			if (goodsAmount.add(shipping).compareTo(coupon.get("limit_max").getAsBigDecimal()) >= 0) {
				discount = coupon.get("amount").getAsBigDecimal();
				coupon.addProperty("usable", "2");
			}
		}
		int orderId = 5000;
		for (JsonElement row : state.table("orders")) {
			orderId = Math.max(orderId, row.getAsJsonObject().get("order_id").getAsInt());
		}
		orderId++;
		Date now = new Date();
		int payId = Integer.parseInt(params.getOrDefault("pay_id", "1"));
		JsonObject consignee = new JsonObject();
		consignee.addProperty("consignee", params.get("consignee"));
		consignee.addProperty("mobile", params.get("mobile"));
		consignee.addProperty("road", params.get("address"));
		consignee.addProperty("address", region(state, params.get("province")) + " " + region(state, params.get("city")) + " "
				+ region(state, params.get("district")));
		JsonArray goods = new JsonArray();
		int pieces = 0;
		for (JsonObject row : rows) {
			JsonObject item = new JsonObject();
			for (String field : new String[] {"goods_id", "goods_sn", "goods_name", "product_size", "goods_number"}) {
				item.add(field, row.get(field));
			}
			item.add("goods_price", row.get("shop_price"));
			item.add("img", row.get("goods_img"));
			goods.add(item);
			pieces += row.get("goods_number").getAsInt();
		}
		JsonObject order = new JsonObject();
		order.addProperty("order_id", String.valueOf(orderId));
		order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmm").format(now) + orderId);
		order.addProperty("uid", uid);
		order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		order.addProperty("status", "待付款");
		order.addProperty("status_key", 0);
		order.addProperty("pay_id", payId);
		order.addProperty("pay_name", payId == 5 ? "支付宝" : payId == 9 ? "微信支付" : "货到付款");
		order.addProperty("goods_amount", money(goodsAmount));
		order.addProperty("discount", money(discount));
		order.addProperty("shipping_fee", money(shipping));
		order.addProperty("order_amount", money(goodsAmount.subtract(discount).add(shipping)));
		order.addProperty("order_goods_amount", pieces);
		order.add("img", rows.get(0).get("goods_img"));
		for (String field : new String[] {"shipping_id", "shipping_name", "shipping_time", "invoice_no"}) {
			order.addProperty(field, "");
		}
		order.addProperty("beizhu", params.getOrDefault("beizhu", ""));
		order.add("consignee", consignee);
		order.add("goods", goods);
		state.table("orders").add(order);
		for (Iterator<JsonElement> it = state.table("cart").iterator(); it.hasNext();) {
			JsonElement row = it.next();
			if (rows.stream().anyMatch(r -> r == row)) {
				it.remove();
			}
		}
		result.addProperty("status", 1);
		result.addProperty("order_id", order.get("order_id").getAsString());
		result.addProperty("order_sn", order.get("order_sn").getAsString());
		return MallServer.ok(result);
	}

	/** The user's cart rows (live), or only the selected ones. */
	static List<JsonObject> rows(State state, String uid, boolean selectedOnly) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : state.table("cart")) {
			JsonObject row = e.getAsJsonObject();
			if (row.get("uid").getAsString().equals(uid) && (!selectedOnly || "1".equals(row.get("is_select").getAsString()))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The name of a region id of the regions table, or the id when the table has none. */
	static String region(State state, String id) {
		JsonObject row = state.find("regions", "provinceid", id);
		return row == null ? id : row.get("cityname").getAsString();
	}

	/** The user's coupons (live), or only the usable ones. */
	static List<JsonObject> coupons(State state, String uid, boolean usableOnly) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : state.table("coupons")) {
			JsonObject row = e.getAsJsonObject();
			if (row.get("uid").getAsString().equals(uid) && (!usableOnly || "1".equals(row.get("usable").getAsString()))) {
				list.add(row);
			}
		}
		return list;
	}

	static JsonObject totals(List<JsonObject> rows) {
		BigDecimal total = BigDecimal.ZERO;
		int pieces = 0;
		int kinds = 0;
		int chufang = 0;
		for (JsonObject row : rows) {
			if ("1".equals(row.get("is_select").getAsString())) {
				int n = row.get("goods_number").getAsInt();
				total = total.add(row.get("shop_price").getAsBigDecimal().multiply(BigDecimal.valueOf(n)));
				pieces += n;
				kinds++;
				if ("1".equals(row.get("is_chufang").getAsString())) {
					chufang = 1;
				}
			}
		}
		JsonObject info = new JsonObject();
		info.addProperty("total_num", pieces);
		info.addProperty("total_price", money(total));
		info.addProperty("total_promotion", 0);
		info.addProperty("total_group", 0);
		info.addProperty("total_coupon", 0);
		info.addProperty("is_baoyou", total.compareTo(FREE_SHIPPING) >= 0 ? 1 : 0);
		info.addProperty("goods_num", kinds);
		info.addProperty("is_chufang", chufang);
		info.add("promotion", new JsonArray());
		return info;
	}

	private static JsonObject answer(JsonObject cartInfo) {
		JsonObject result = new JsonObject();
		result.add("cartInfo", cartInfo);
		return MallServer.ok(result);
	}

	private static JsonObject byRecId(List<JsonObject> rows, String recId) {
		for (JsonObject row : rows) {
			if (row.get("rec_id").getAsString().equals(recId)) {
				return row;
			}
		}
		return null;
	}

	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		for (String id : Arrays.asList((list == null ? "" : list).split(","))) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private static String money(BigDecimal value) {
		return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
