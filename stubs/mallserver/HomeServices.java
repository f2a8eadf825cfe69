/*
 * Part of the stand-in for the mall API server: the mall home feed.
 * haipin.index.get (param page, from 1): result {flash: the banners table, html: the first row of
 * home_html, article_title: that row's title for the thread list, thread: {data: that page of the
 * threads table (PAGE_SIZE rows), next: the next page number, or 0 when this page reaches the
 * end}}. A page past the end has an empty data list.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class HomeServices {

	static final int PAGE_SIZE = 4;

	public static void register(MallServer server) {
		server.register("haipin.index.get", (params, state) -> {
			int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
			JsonArray threads = state.table("threads");
			JsonArray data = new JsonArray();
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(threads.size(), page * PAGE_SIZE); i++) {
				data.add(threads.get(i).deepCopy());
			}
			JsonObject thread = new JsonObject();
			thread.add("data", data);
			thread.addProperty("next", page * PAGE_SIZE < threads.size() ? page + 1 : 0);
			JsonObject result = new JsonObject();
			result.add("flash", state.table("banners").deepCopy());
			JsonArray html = state.table("home_html");
			result.add("html", html.size() > 0 ? html.get(0).deepCopy() : new JsonObject());
			if (html.size() > 0) {
				result.add("article_title", html.get(0).getAsJsonObject().get("article_title"));
			}
			result.add("thread", thread);
			return MallServer.ok(result);
		});
	}
}
