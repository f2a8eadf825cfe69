/*
 * Part of the stand-in for the mall API server: article lists by type ("arctype"), which the app
 * uses for the week's goods and the coupon page.
 * haipin.arctype.ShareArcList (params id: the type's id, page: from 1): result {type_info: the
 * arctypes row of that id, with goods_list: that page (PAGE_SIZE rows) of the arcs rows whose
 * typeid is id, each row as stored}. An id without an arctypes row answers 404.
 * Tables: arctypes {id, typename}; arcs {aid, typeid, title, litpic, description, ...}: a caller
 * that needs more fields per row adds them to the rows (they are passed through as they are).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ArcServices {

	static final int PAGE_SIZE = 10;

	public static void register(MallServer server) {
		server.register("haipin.arctype.ShareArcList", (params, state) -> {
			String id = params.getOrDefault("id", "");
			JsonObject type = state.find("arctypes", "id", id);
			if (type == null) {
				return MallServer.error("404", "no such type: " + id);
			}
			int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
			JsonArray list = new JsonArray();
			int index = 0;
			for (JsonElement row : state.table("arcs")) {
				if (id.equals(row.getAsJsonObject().get("typeid").getAsString())
						&& index++ >= (page - 1) * PAGE_SIZE && list.size() < PAGE_SIZE) {
					list.add(row.deepCopy());
				}
			}
			JsonObject typeInfo = type.deepCopy();
			typeInfo.add("goods_list", list);
			JsonObject result = new JsonObject();
			result.add("type_info", typeInfo);
			return MallServer.ok(result);
		});
	}
}
