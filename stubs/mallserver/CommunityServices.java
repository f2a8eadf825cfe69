/*
 * Part of the stand-in for the mall API server: community groups.
 * Tables: groups {fid, name, icon, description}, group_members {fid, uid}, group_flash {path, title,
 * uri}, posts {tid, fid, authorid, subject, message, images, dateline}, reports {uid, url, reason};
 * users come from the shared users table.
 *
 * haipin.group.index (uid): result {my_groups: the groups uid belongs to, recommend_groups: the first
 * four groups, group_flash, url: the group index web page}; each group carries posts (its number of
 * posts) and is_groupuser (1 when uid is a member).
 * haipin.group.join / haipin.group.quit (uid, fid): adds or removes the membership; result {status: 1},
 * or status 0 when uid is no known user or fid no known group.
 * haipin.group.report (uid, url, reason): stores the report; result {status: 1}.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class CommunityServices {

	static final String GROUP_INDEX_URL = "http://api.mall.example/index.php/group/index";

	public static void register(MallServer server) {
		server.register("haipin.group.index", (params, state) -> {
			String uid = params.getOrDefault("uid", "0");
			JsonArray mine = new JsonArray();
			JsonArray recommend = new JsonArray();
			for (JsonElement row : state.table("groups")) {
				JsonObject group = groupRow(state, row.getAsJsonObject(), uid);
				if (group.get("is_groupuser").getAsInt() == 1) {
					mine.add(group);
				}
				if (recommend.size() < 4) {
					recommend.add(group.deepCopy());
				}
			}
			JsonObject result = new JsonObject();
			result.add("my_groups", mine);
			result.add("recommend_groups", recommend);
			result.add("group_flash", state.table("group_flash").deepCopy());
			result.addProperty("url", GROUP_INDEX_URL);
			return MallServer.ok(result);
		});
		server.register("haipin.group.join", (params, state) -> {
			if (!known(state, params)) {
				return MallServer.ok(status(0));
			}
			if (membership(state, params.get("fid"), params.get("uid")) == null) {
				JsonObject member = new JsonObject();
				member.addProperty("fid", params.get("fid"));
				member.addProperty("uid", params.get("uid"));
				state.table("group_members").add(member);
			}
			return MallServer.ok(status(1));
		});
		server.register("haipin.group.quit", (params, state) -> {
			if (!known(state, params)) {
				return MallServer.ok(status(0));
			}
			JsonObject member = membership(state, params.get("fid"), params.get("uid"));
			if (member != null) {
				state.table("group_members").remove(member);
			}
			return MallServer.ok(status(1));
		});
		server.register("haipin.group.report", (params, state) -> {
			JsonObject report = new JsonObject();
			report.addProperty("uid", params.get("uid"));
			report.addProperty("url", params.get("url"));
			report.addProperty("reason", params.get("reason"));
			state.table("reports").add(report);
			return MallServer.ok(status(1));
		});
	}

	/** A copy of a group row with posts and is_groupuser for uid. */
	static JsonObject groupRow(State state, JsonObject row, String uid) {
		JsonObject group = row.deepCopy();
		int posts = 0;
		for (JsonElement post : state.table("posts")) {
			if (post.getAsJsonObject().get("fid").getAsString().equals(row.get("fid").getAsString())) {
				posts++;
			}
		}
		group.addProperty("posts", String.valueOf(posts));
		group.addProperty("is_groupuser", membership(state, row.get("fid").getAsString(), uid) != null ? 1 : 0);
		return group;
	}

	static JsonObject membership(State state, String fid, String uid) {
		for (JsonElement row : state.table("group_members")) {
			JsonObject member = row.getAsJsonObject();
			if (member.get("fid").getAsString().equals(fid) && member.get("uid").getAsString().equals(uid)) {
				return member;
			}
		}
		return null;
	}

	static boolean known(State state, Map<String, String> params) {
		return params.get("uid") != null && state.find("users", "uid", params.get("uid")) != null
				&& params.get("fid") != null && state.find("groups", "fid", params.get("fid")) != null;
	}

	static JsonObject status(int status) {
		JsonObject result = new JsonObject();
		result.addProperty("status", status);
		return result;
	}
}
