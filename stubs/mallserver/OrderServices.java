/*
 * Part of the stand-in for the mall API server: what comes after a purchase (my orders, order
 * details and their actions, logistics, comments, favourites, coupons).
 *
 * Tables:
 * - orders: {order_id, order_sn, uid, createtime, status (text), status_key, pay_id, pay_name,
 *   goods_amount, discount, shipping_fee, order_amount, order_goods_amount, img, shipping_id,
 *   shipping_name, shipping_time, invoice_no, consignee {consignee, mobile, road, address},
 *   goods [{goods_id, goods_sn, goods_name, goods_price, product_size, goods_number, img}]}.
 *   status_key: 0 unpaid, 1 paid, 2 shipped, 3 received, 4 cancelled (STATUS_TEXT gives the text).
 * - logistics: {shipping_id, invoice_no, shipping_name, list [{time, context}]}.
 * - comments: {uid, order_sn, goods_id, content, level, createtime}.
 * - favorites: {id, uid, goods_id, goods_name, market_price, img, product_size}; a row without
 *   an id is known by its goods_id.
 * - coupons: {coupon_id, code, uid, title, amount, limit_max, limit_starttime, limit_endtime (epoch seconds),
 *   to_expire, usable ("1" usable, "0" overdue, "2" used)}; uid "" until a user activates it.
 *
 * Services (all keyed by the "uid" param):
 * - haipin.order.myorder (page from 1): {list: that page of the user's orders, newest first}.
 * - haipin.order.detail (order_id): {list: the order, goods: its goods, consignee: its address}.
 * - haipin.order.cancel / confirm / delete (order_id): {status: 1, order_sn} when the order is in
 *   a state that allows it (cancel: unpaid; confirm receipt: shipped; delete: received or
 *   cancelled, the row is removed), else {status: 0}.
 * - haipin.order.logistics (shipping_id, invoice_no): the logistics row.
 * - haipin.user.orderGoodsComment (order_sn): {order_sn, goods_info: the order's goods with
 *   is_commented and star}.
 * - haipin.user.goodsComment (order_sn, goods_id, content, level): stores the comment, {status: 1};
 *   {status: 0} for empty content, goods not in the order or goods already commented.
 * - haipin.MyCollection.getCollectGoods (page) and delCollectGoods (ids: "id,id,"): {goodslist:
 *   the user's favourites} (after the delete).
 * - haipin.coupon.mycoupon: {unused: the user's usable coupons, used: the others}.
 * - haipin.coupon.activate (code): gives the free coupon of that code to the user, {status: 1},
 *   else {status: 0}.
 */
package mallserver;

import static mallserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderServices {

	static final int PAGE_SIZE = 10;
	static final String[] STATUS_TEXT = {"待付款", "待发货", "已发货", "已完成", "已取消"};

	public static void register(MallServer server) {
		server.register("haipin.order.myorder", (params, state) -> {
			JsonArray mine = new JsonArray();
			JsonArray rows = state.table("orders");
			for (int i = rows.size() - 1; i >= 0; i--) {
				if (uid(params).equals(str(rows.get(i).getAsJsonObject(), "uid"))) {
					mine.add(rows.get(i).deepCopy());
				}
			}
			JsonObject result = new JsonObject();
			result.add("list", page(mine, params));
			return MallServer.ok(result);
		});
		server.register("haipin.order.detail", (params, state) -> {
			JsonObject order = order(params, state);
			if (order == null) {
				return MallServer.error("404", "no such order");
			}
			JsonObject result = new JsonObject();
			result.add("list", order.deepCopy());
			result.add("goods", order.get("goods").deepCopy());
			result.add("consignee", order.get("consignee").deepCopy());
			return MallServer.ok(result);
		});
		server.register("haipin.order.cancel", (params, state) -> changeStatus(order(params, state), 0, 4));
		server.register("haipin.order.confirm", (params, state) -> changeStatus(order(params, state), 2, 3));
		server.register("haipin.order.delete", (params, state) -> {
			JsonObject order = order(params, state);
			int key = order == null ? -1 : order.get("status_key").getAsInt();
			if (key == 3 || key == 4) {
				state.table("orders").remove(order);
			}
			return status(key == 3 || key == 4, order);
		});
		server.register("haipin.order.logistics", (params, state) -> {
			for (JsonElement row : state.table("logistics")) {
				JsonObject track = row.getAsJsonObject();
				if (str(track, "invoice_no").equals(params.get("invoice_no"))
						&& str(track, "shipping_id").equals(params.get("shipping_id"))) {
					return MallServer.ok(track.deepCopy());
				}
			}
			return MallServer.error("404", "no tracking for this order");
		});
		server.register("haipin.user.orderGoodsComment", (params, state) -> {
			JsonObject order = orderBySn(params, state);
			if (order == null) {
				return MallServer.error("404", "no such order");
			}
			JsonArray goods = new JsonArray();
			for (JsonElement item : order.getAsJsonArray("goods")) {
				JsonObject g = item.getAsJsonObject();
				JsonObject comment = comment(params, state, str(g, "goods_id"));
				JsonObject info = new JsonObject();
				info.add("goods_id", g.get("goods_id"));
				info.add("goods_name", g.get("goods_name"));
				info.add("goods_img", g.get("img"));
				info.add("product_size", g.get("product_size"));
				info.addProperty("is_commented", comment == null ? 0 : 1);
				info.addProperty("star", comment == null ? 0 : Math.round(Float.parseFloat(str(comment, "level"))));
				goods.add(info);
			}
			JsonObject result = new JsonObject();
			result.add("order_sn", order.get("order_sn"));
			result.add("goods_info", goods);
			return MallServer.ok(result);
		});
		server.register("haipin.user.goodsComment", (params, state) -> {
			JsonObject order = orderBySn(params, state);
			String goodsId = params.getOrDefault("goods_id", "");
			boolean inOrder = false;
			for (JsonElement item : order == null ? new JsonArray() : order.getAsJsonArray("goods")) {
				inOrder |= goodsId.equals(str(item.getAsJsonObject(), "goods_id"));
			}
			boolean ok = inOrder && !params.getOrDefault("content", "").trim().isEmpty()
					&& comment(params, state, goodsId) == null;
			if (ok) {
				JsonObject comment = new JsonObject();
				comment.addProperty("uid", uid(params));
				comment.addProperty("order_sn", params.get("order_sn"));
				comment.addProperty("goods_id", goodsId);
				comment.addProperty("content", params.get("content"));
				comment.addProperty("level", params.getOrDefault("level", "0"));
				comment.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				state.table("comments").add(comment);
			}
			return status(ok, order);
		});
		server.register("haipin.MyCollection.getCollectGoods", (params, state) -> favorites(params, state, true));
		server.register("haipin.MyCollection.delCollectGoods", (params, state) -> {
			List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
			for (Iterator<JsonElement> it = state.table("favorites").iterator(); it.hasNext();) {
				JsonObject row = it.next().getAsJsonObject();
				if (uid(params).equals(str(row, "uid")) && ids.contains(favoriteId(row))) {
					it.remove();
				}
			}
			return favorites(params, state, false);
		});
		server.register("haipin.coupon.mycoupon", (params, state) -> {
			JsonArray unused = new JsonArray();
			JsonArray used = new JsonArray();
			for (JsonElement row : state.table("coupons")) {
				if (uid(params).equals(str(row.getAsJsonObject(), "uid"))) {
					("1".equals(str(row.getAsJsonObject(), "usable")) ? unused : used).add(row.deepCopy());
				}
			}
			JsonObject result = new JsonObject();
			result.add("unused", unused);
			result.add("used", used);
			return MallServer.ok(result);
		});
		server.register("haipin.coupon.activate", (params, state) -> {
			JsonObject coupon = state.find("coupons", "code", params.getOrDefault("code", "").trim());
			boolean ok = coupon != null && str(coupon, "uid").isEmpty() && !uid(params).isEmpty();
			if (ok) {
				coupon.addProperty("uid", uid(params));
			}
			JsonObject result = new JsonObject();
			result.addProperty("status", ok ? 1 : 0);
			return ok ? MallServer.ok(result) : MallServer.error("201", "券码无效或已被激活");
		});
	}

	static String uid(Map<String, String> params) {
		return params.getOrDefault("uid", "");
	}

	static JsonArray page(JsonArray rows, Map<String, String> params) {
		int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
			data.add(rows.get(i));
		}
		return data;
	}

	/** The user's order of param order_id, or null. */
	static JsonObject order(Map<String, String> params, State state) {
		JsonObject order = state.find("orders", "order_id", params.getOrDefault("order_id", ""));
		return order != null && uid(params).equals(str(order, "uid")) ? order : null;
	}

	static JsonObject orderBySn(Map<String, String> params, State state) {
		for (JsonElement row : state.table("orders")) {
			JsonObject order = row.getAsJsonObject();
			if (str(order, "order_sn").equals(params.get("order_sn")) && uid(params).equals(str(order, "uid"))) {
				return order;
			}
		}
		return null;
	}

	static JsonObject comment(Map<String, String> params, State state, String goodsId) {
		for (JsonElement row : state.table("comments")) {
			JsonObject comment = row.getAsJsonObject();
			if (str(comment, "order_sn").equals(params.get("order_sn")) && str(comment, "goods_id").equals(goodsId)
					&& uid(params).equals(str(comment, "uid"))) {
				return comment;
			}
		}
		return null;
	}

	/** Moves the order from status_key from to status_key to. */
	static JsonObject changeStatus(JsonObject order, int from, int to) {
		boolean ok = order != null && order.get("status_key").getAsInt() == from;
		if (ok) {
			order.addProperty("status_key", to);
			order.addProperty("status", STATUS_TEXT[to]);
		}
		return status(ok, order);
	}

	static JsonObject status(boolean ok, JsonObject order) {
		JsonObject result = new JsonObject();
		result.addProperty("status", ok ? 1 : 0);
		result.addProperty("order_sn", order == null ? "" : str(order, "order_sn"));
		return MallServer.ok(result);
	}

	static String favoriteId(JsonObject row) {
		return row.has("id") ? str(row, "id") : str(row, "goods_id");
	}

	static JsonObject favorites(Map<String, String> params, State state, boolean paged) {
		JsonArray mine = new JsonArray();
		for (JsonElement row : state.table("favorites")) {
			if (uid(params).equals(str(row.getAsJsonObject(), "uid"))) {
				JsonObject info = row.deepCopy().getAsJsonObject();
				info.addProperty("id", favoriteId(info));
				mine.add(info);
			}
		}
		JsonObject result = new JsonObject();
		result.add("goodslist", paged ? page(mine, params) : mine);
		return MallServer.ok(result);
	}
}
