/*
 * Part of the stand-in for the mall API server: categories, product lists, search, product details,
 * add to cart and favourites. Tables: categories (id, parent_id, title, icon, target_url; parent_id
 * "0" is a first-level category), hot_words (key_word), the shared goods, cart and favorites.
 *
 * haipin.Cate.catelist: {primary_cate: [{title, icon, target_url, second_cate: [...]}], hot_word}.
 * haipin.goods.cateGoodsList (cate_id, order, page): the goods of that category and of its
 *   second-level categories, PAGE_SIZE a page; order 0 as stored, 1 sales down, 2 price up, 3 sales
 *   up, 4 newest first; {cate_goods, cart_num: the goods_number sum of the user's cart}.
 * haipin.Seacher.keyword (keyword, page): goods whose name holds the keyword; {more, page, goods_list}.
 * haipin.product.getproductDetails (goods_id, uid): one goods with its sizes, whether the user keeps
 *   it as a favourite (collect) and the user's cart count.
 * haipin.cart.add (uid, goods_id, product_id and goods_number: comma lists of size ids and counts):
 *   adds a cart row per size, or raises the count of the row the user already has; result {status}
 *   as AddGoodsToCartBean reads it: 1 added, 2 off sale, 3 prescription goods, 4 out of stock,
 *   5 no such goods or size, 8 the cart would pass MAX_CART rows. Without product_id (buy again),
 *   goods_id and goods_number are lists of goods and counts, each goods added with its first size.
 * haipin.MyCollection.addCollectGoods / cancelCollectGoods (uid, goods_id): add or drop the user's
 *   favorites row; {status: 1} when done, 0 when there was nothing to do.
 */
package mallserver;

import static mallserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseServices {

	static final int PAGE_SIZE = 3;
	static final int MAX_CART = 50;

	public static void register(MallServer server) {
		server.register("haipin.Cate.catelist", (params, state) -> {
			JsonArray primary = new JsonArray();
			for (JsonElement row : state.table("categories")) {
				JsonObject cate = row.getAsJsonObject();
				if ("0".equals(str(cate, "parent_id"))) {
					JsonObject item = cateItem(cate);
					JsonArray second = new JsonArray();
					for (JsonElement sub : state.table("categories")) {
						if (str(cate, "id").equals(str(sub.getAsJsonObject(), "parent_id"))) {
							second.add(cateItem(sub.getAsJsonObject()));
						}
					}
					item.add("second_cate", second);
					primary.add(item);
				}
			}
			JsonObject result = new JsonObject();
			result.add("primary_cate", primary);
			result.add("hot_word", state.table("hot_words").deepCopy());
			return MallServer.ok(result);
		});

		server.register("haipin.goods.cateGoodsList", (params, state) -> {
			String cateId = params.getOrDefault("cate_id", "");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement row : state.table("goods")) {
				String goodsCate = str(row.getAsJsonObject(), "cate_id");
				JsonObject cate = state.find("categories", "id", goodsCate);
				if (goodsCate.equals(cateId) || (cate != null && str(cate, "parent_id").equals(cateId))) {
					found.add(row.getAsJsonObject());
				}
			}
			Comparator<JsonObject> sales = Comparator.comparingInt(g -> Integer.parseInt(str(g, "buy_num", "0")));
			Comparator<JsonObject> price = Comparator.comparingDouble(g -> Double.parseDouble(str(g, "shop_price", "0")));
			switch (params.getOrDefault("order", "0")) {
			case "1":
				found.sort(sales.reversed());
				break;
			case "2":
				found.sort(price);
				break;
			case "3":
				found.sort(sales);
				break;
			case "4":
				found.sort(Comparator.comparingInt((JsonObject g) -> Integer.parseInt(str(g, "id"))).reversed());
				break;
			default:
				break;
			}
			JsonObject result = new JsonObject();
			result.add("cate_goods", page(found, params));
			result.addProperty("cart_num", cartCount(state, params.get("uid")));
			return MallServer.ok(result);
		});

		server.register("haipin.Seacher.keyword", (params, state) -> {
			String keyword = params.getOrDefault("keyword", "").trim();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement row : state.table("goods")) {
				if (!keyword.isEmpty() && str(row.getAsJsonObject(), "goods_name").contains(keyword)) {
					found.add(row.getAsJsonObject());
				}
			}
			int page = page(params);
			JsonObject result = new JsonObject();
			result.addProperty("more", page * PAGE_SIZE < found.size() ? 1 : 0);
			result.addProperty("page", page);
			result.add("goods_list", page(found, params));
			return MallServer.ok(result);
		});

		server.register("haipin.product.getproductDetails", (params, state) -> {
			JsonObject goods = state.find("goods", "id", params.getOrDefault("goods_id", ""));
			if (goods == null) {
				return MallServer.error("404", "no such goods");
			}
			String uid = params.containsKey("uid") ? params.get("uid") : params.get("user_id");
			JsonObject result = new JsonObject();
			result.addProperty("id", str(goods, "id"));
			result.addProperty("goods_name", str(goods, "goods_name"));
			result.addProperty("price", str(goods, "shop_price"));
			result.addProperty("market_price", str(goods, "market_price"));
			result.addProperty("buy_num", str(goods, "buy_num", "0"));
			result.addProperty("is_on_sale", str(goods, "is_on_sale"));
			result.addProperty("kucun_status", str(goods, "kucun_status"));
			result.addProperty("collect", findFavorite(state, uid, str(goods, "id")) != null ? 1 : 0);
			result.addProperty("cart_num", cartCount(state, uid));
			JsonArray sizes = new JsonArray();
			for (JsonElement size : goods.getAsJsonArray("product_size")) {
				JsonObject copy = size.getAsJsonObject().deepCopy();
				copy.addProperty("number", 1);
				sizes.add(copy);
			}
			result.add("product_size", sizes);
			JsonArray images = new JsonArray();
			images.add(str(goods, "goods_img"));
			result.add("goods_img", images);
			result.add("coupon", new JsonArray());
			JsonArray links = new JsonArray();
			String[] titles = {"details", "comments", "experience", "more"};
			for (String title : titles) {
				JsonObject link = new JsonObject();
				link.addProperty("title", title);
				link.addProperty("link", "http://m.mall.example/goods/" + str(goods, "id") + "/" + title);
				links.add(link);
			}
			result.add("links", links);
			JsonObject details = new JsonObject();
			details.add("img_lists", images.deepCopy());
			result.add("product_details", details);
			return MallServer.ok(result);
		});

		server.register("haipin.cart.add", BrowseServices::addToCart);

		server.register("haipin.MyCollection.addCollectGoods", (params, state) -> {
			String uid = params.getOrDefault("uid", "0");
			JsonObject goods = state.find("goods", "id", params.getOrDefault("goods_id", ""));
			if (goods == null || uid.isEmpty() || "0".equals(uid)) {
				return MallServer.error("404", "no such goods or user");
			}
			int status = 0;
			if (findFavorite(state, uid, str(goods, "id")) == null) {
				JsonObject row = new JsonObject();
				row.addProperty("uid", uid);
				row.addProperty("id", String.valueOf(nextId(state.table("favorites"), "id")));
				row.addProperty("goods_id", str(goods, "id"));
				row.addProperty("goods_name", str(goods, "goods_name"));
				row.addProperty("market_price", str(goods, "market_price"));
				row.addProperty("img", str(goods, "goods_img"));
				JsonArray sizes = goods.getAsJsonArray("product_size");
				row.addProperty("product_size", sizes.size() > 0 ? str(sizes.get(0).getAsJsonObject(), "product_size") : "");
				state.table("favorites").add(row);
				status = 1;
			}
			return statusAnswer(status);
		});

		server.register("haipin.MyCollection.cancelCollectGoods", (params, state) -> {
			JsonObject row = findFavorite(state, params.get("uid"), params.getOrDefault("goods_id", ""));
			if (row != null) {
				state.table("favorites").remove(row);
			}
			return statusAnswer(row != null ? 1 : 0);
		});
	}

	private static JsonObject statusAnswer(int status) {
		return MallServer.ok(MallServer.status(status));
	}

	private static JsonObject cateItem(JsonObject cate) {
		JsonObject item = new JsonObject();
		item.addProperty("title", str(cate, "title"));
		item.addProperty("icon", str(cate, "icon"));
		item.addProperty("target_url", str(cate, "target_url"));
		return item;
	}

	private static int page(Map<String, String> params) {
		return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
	}

	/** That page of the goods, as the list beans read them. */
	private static JsonArray page(List<JsonObject> goods, Map<String, String> params) {
		int page = page(params);
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
			JsonObject g = goods.get(i);
			JsonObject item = new JsonObject();
			item.addProperty("id", str(g, "id"));
			item.addProperty("goods_name", str(g, "goods_name"));
			item.addProperty("buy_num", str(g, "buy_num", "0"));
			item.addProperty("index_img", str(g, "goods_img"));
			item.addProperty("brand_id", str(g, "brand_id"));
			item.addProperty("shop_price", str(g, "shop_price"));
			item.addProperty("market_price", str(g, "market_price"));
			data.add(item);
		}
		return data;
	}

	private static int cartCount(State state, String uid) {
		int count = 0;
		for (JsonElement row : state.table("cart")) {
			if (str(row.getAsJsonObject(), "uid").equals(uid)) {
				count += Integer.parseInt(str(row.getAsJsonObject(), "goods_number", "0"));
			}
		}
		return count;
	}

	private static int userRows(JsonArray cart, String uid) {
		int rows = 0;
		for (JsonElement row : cart) {
			rows += str(row.getAsJsonObject(), "uid").equals(uid) ? 1 : 0;
		}
		return rows;
	}

	private static JsonObject findCartRow(State state, String uid, String goodsId, String size) {
		for (JsonElement row : state.table("cart")) {
			JsonObject r = row.getAsJsonObject();
			if (str(r, "uid").equals(uid) && str(r, "goods_id").equals(goodsId) && str(r, "product_size").equals(size)) {
				return r;
			}
		}
		return null;
	}

	private static JsonObject cartRow(State state, String uid, JsonObject goods, JsonObject size, int number) {
		JsonObject row = new JsonObject();
		row.addProperty("uid", uid);
		row.addProperty("rec_id", String.valueOf(nextId(state.table("cart"), "rec_id")));
		row.addProperty("goods_id", str(goods, "id"));
		row.addProperty("goods_sn", str(goods, "goods_sn"));
		row.addProperty("goods_name", str(goods, "goods_name"));
		row.addProperty("goods_img", str(goods, "goods_img"));
		row.addProperty("market_price", str(goods, "market_price"));
		row.addProperty("shop_price", str(size, "shop_price"));
		row.addProperty("product_size", str(size, "product_size"));
		row.addProperty("goods_number", String.valueOf(number));
		row.addProperty("is_select", "1");
		row.addProperty("is_on_sale", str(goods, "is_on_sale"));
		row.addProperty("kucun_status", str(goods, "kucun_status"));
		row.addProperty("is_chufang", str(goods, "is_chufang"));
		row.addProperty("cate_id", str(goods, "cate_id"));
		return row;
	}

	private static JsonObject findFavorite(State state, String uid, String goodsId) {
		for (JsonElement row : state.table("favorites")) {
			JsonObject r = row.getAsJsonObject();
			if (str(r, "uid").equals(uid) && str(r, "goods_id").equals(goodsId)) {
				return r;
			}
		}
		return null;
	}

	/** One more than the largest numeric value of the field in the table (1 for an empty table). */
	private static int nextId(JsonArray table, String field) {
		int max = 0;
		for (JsonElement row : table) {
			try {
				max = Math.max(max, Integer.parseInt(str(row.getAsJsonObject(), field, "0")));
			} catch (NumberFormatException e) {
				// not a number: does not count
			}
		}
		return max + 1;
	}

	static JsonObject addToCart(Map<String, String> params, State state) {
		if (!params.containsKey("product_id")) {
			// Buy again: goods_id and goods_number are lists of goods and counts; each goods goes in with
			// its first size. The answer is the first refusal, or the last addition when none is refused.
			String[] goodsIds = params.getOrDefault("goods_id", "").split(",");
			String[] counts = params.getOrDefault("goods_number", "").split(",");
			JsonObject answer = null;
			for (int i = 0; i < goodsIds.length; i++) {
				JsonObject goods = state.find("goods", "id", goodsIds[i].trim());
				Map<String, String> one = new HashMap<String, String>(params);
				one.put("goods_id", goodsIds[i].trim());
				one.put("goods_number", i < counts.length ? counts[i] : "1");
				one.put("product_id", goods == null ? ""
						: str(goods.getAsJsonArray("product_size").get(0).getAsJsonObject(), "id"));
				answer = addToCart(one, state);
				JsonObject result = answer.getAsJsonObject("result");
				if (result == null || result.get("status").getAsInt() != 1) {
					break;
				}
			}
			return answer;
		}
		String uid = params.getOrDefault("uid", "0");
		if (uid.isEmpty() || "0".equals(uid)) {
			return MallServer.error("401", "not logged in");
		}
		JsonObject goods = state.find("goods", "id", params.getOrDefault("goods_id", ""));
		String[] ids = params.getOrDefault("product_id", "").split(",");
		String[] numbers = params.getOrDefault("goods_number", "").split(",");
		int status = 1;
		List<JsonObject> sizes = new ArrayList<JsonObject>();
		if (goods == null || ids.length != numbers.length) {
			status = 5;
		} else if (!"1".equals(str(goods, "is_on_sale"))) {
			status = 2;
		} else if ("1".equals(str(goods, "is_chufang"))) {
			status = 3;
		} else if (!"1".equals(str(goods, "kucun_status"))) {
			status = 4;
		} else {
			for (String id : ids) {
				JsonObject size = null;
				for (JsonElement s : goods.getAsJsonArray("product_size")) {
					if (str(s.getAsJsonObject(), "id").equals(id.trim())) {
						size = s.getAsJsonObject();
					}
				}
				if (size == null) {
					status = 5;
				}
				sizes.add(size);
			}
		}
		if (status == 1) {
			JsonArray cart = state.table("cart");
			int newRows = 0;
			for (JsonObject size : sizes) {
				newRows += findCartRow(state, uid, str(goods, "id"), str(size, "product_size")) == null ? 1 : 0;
			}
			if (userRows(cart, uid) + newRows > MAX_CART) {
				status = 8;
			} else {
				for (int i = 0; i < sizes.size(); i++) {
					int number = Math.max(1, Integer.parseInt(numbers[i].trim()));
					JsonObject row = findCartRow(state, uid, str(goods, "id"), str(sizes.get(i), "product_size"));
					if (row != null) {
						row.addProperty("goods_number", String.valueOf(Integer.parseInt(str(row, "goods_number", "0")) + number));
					} else {
						cart.add(cartRow(state, uid, goods, sizes.get(i), number));
					}
				}
			}
		}
		return statusAnswer(status);
	}
}
