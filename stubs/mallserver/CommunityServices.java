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
 * haipin.Post.send (authorid, password, action, message; fid and subject for action "post", tid for
 * "reply", pid for "comment"; uploaded pictures as file fields): stores a posts row {tid, fid,
 * authorid, subject, message, images, dateline} or a replies row {pid, tid, reply_pid, authorid,
 * message, images, dateline}; result {status: 1}, or status 0 for a wrong author or password, an
 * empty message or an unknown group, thread or reply.
 * haipin.letter.getlist (uid): result {count, chat: one entry per correspondent with the last letter}.
 * haipin.letter.getnews (uid, toid): result {uid_message: the letters between the two, oldest first,
 * status false for those uid sent, true for those it received}.
 * haipin.Letter.send (uid, toid, message): stores the letter; result {status: 1}, or 0 for an unknown
 * user or an empty message.
 * haipin.member.member_info / haipin.lady.info (uid): the user's profile: nickname and photomiddle
 * from users, the member_profiles row, count (the user's posts) and the forum and shopping pages.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class CommunityServices {

	static final String GROUP_INDEX_URL = "http://api.mall.example/index.php/group/index";

	public static void register(MallServer server) {
		registerPosts(server);
		registerLetters(server);
		registerMembers(server);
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
				return MallServer.ok(MallServer.status(0));
			}
			if (membership(state, params.get("fid"), params.get("uid")) == null) {
				JsonObject member = new JsonObject();
				member.addProperty("fid", params.get("fid"));
				member.addProperty("uid", params.get("uid"));
				state.table("group_members").add(member);
			}
			return MallServer.ok(MallServer.status(1));
		});
		server.register("haipin.group.quit", (params, state) -> {
			if (!known(state, params)) {
				return MallServer.ok(MallServer.status(0));
			}
			JsonObject member = membership(state, params.get("fid"), params.get("uid"));
			if (member != null) {
				state.table("group_members").remove(member);
			}
			return MallServer.ok(MallServer.status(1));
		});
		server.register("haipin.group.report", (params, state) -> {
			JsonObject report = new JsonObject();
			report.addProperty("uid", params.get("uid"));
			report.addProperty("url", params.get("url"));
			report.addProperty("reason", params.get("reason"));
			state.table("reports").add(report);
			return MallServer.ok(MallServer.status(1));
		});
	}

	static void registerPosts(MallServer server) {
		server.register("haipin.Post.send", (params, state) -> {
			JsonObject user = state.find("users", "uid", params.getOrDefault("authorid", ""));
			String message = params.getOrDefault("message", "").trim();
			String action = params.getOrDefault("action", "");
			if (user == null || !user.get("password").getAsString().equals(params.get("password")) || message.isEmpty()) {
				return MallServer.ok(MallServer.status(0));
			}
			JsonArray images = new JsonArray();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getKey().startsWith("uploadfile")) {
					images.add(param.getValue());
				}
			}
			JsonObject row = new JsonObject();
			if ("post".equals(action) && state.find("groups", "fid", params.getOrDefault("fid", "")) != null) {
				row.addProperty("tid", String.valueOf(state.table("posts").size() + 1));
				row.addProperty("fid", params.get("fid"));
				row.addProperty("subject", params.getOrDefault("subject", ""));
			} else if ("reply".equals(action) && state.find("posts", "tid", params.getOrDefault("tid", "")) != null) {
				row.addProperty("tid", params.get("tid"));
			} else if ("comment".equals(action) && state.find("replies", "pid", params.getOrDefault("pid", "")) != null) {
				row.addProperty("tid", state.find("replies", "pid", params.get("pid")).get("tid").getAsString());
				row.addProperty("reply_pid", params.get("pid"));
			} else {
				return MallServer.ok(MallServer.status(0));
			}
			row.addProperty("authorid", params.get("authorid"));
			row.addProperty("message", message);
			row.add("images", images);
			row.addProperty("dateline", now());
			if ("post".equals(action)) {
				state.table("posts").add(row);
			} else {
				row.addProperty("pid", String.valueOf(state.table("replies").size() + 1));
				state.table("replies").add(row);
			}
			return MallServer.ok(MallServer.status(1));
		});
	}

	static void registerLetters(MallServer server) {
		server.register("haipin.letter.getlist", (params, state) -> {
			String uid = params.getOrDefault("uid", "");
			Map<String, JsonObject> last = new java.util.LinkedHashMap<String, JsonObject>();
			Map<String, Integer> counts = new java.util.HashMap<String, Integer>();
			for (JsonElement row : state.table("letters")) {
				JsonObject letter = row.getAsJsonObject();
				String other = uid.equals(letter.get("from").getAsString()) ? letter.get("to").getAsString()
						: uid.equals(letter.get("to").getAsString()) ? letter.get("from").getAsString() : null;
				if (other != null) {
					last.remove(other);
					last.put(other, letter);
					counts.merge(other, 1, Integer::sum);
				}
			}
			JsonArray chat = new JsonArray();
			for (Map.Entry<String, JsonObject> entry : last.entrySet()) {
				JsonObject other = state.find("users", "uid", entry.getKey());
				JsonObject author = state.find("users", "uid", entry.getValue().get("from").getAsString());
				JsonObject item = new JsonObject();
				item.addProperty("uid", entry.getKey());
				item.addProperty("plid", entry.getKey());
				item.addProperty("photosmall", other == null ? "" : other.get("avatar").getAsString());
				item.addProperty("photomiddle", other == null ? "" : other.get("avatar").getAsString());
				item.addProperty("photobig", other == null ? "" : other.get("avatar").getAsString());
				item.addProperty("stars", other == null ? "" : other.get("stars").getAsString());
				item.addProperty("lastnums", counts.get(entry.getKey()));
				JsonObject username = new JsonObject();
				username.addProperty("username", other == null ? "" : other.get("nickname").getAsString());
				item.add("username", username);
				JsonObject lastmessage = new JsonObject();
				lastmessage.addProperty("lastauthorid", entry.getValue().get("from").getAsString());
				lastmessage.addProperty("lastauthor", author == null ? "" : author.get("nickname").getAsString());
				lastmessage.addProperty("lastsummary", entry.getValue().get("message").getAsString());
				lastmessage.addProperty("lasttime", entry.getValue().get("dateline").getAsString());
				item.add("lastmessage", lastmessage);
				chat.add(item);
			}
			JsonObject result = new JsonObject();
			result.addProperty("count", chat.size());
			result.add("chat", chat);
			return MallServer.ok(result);
		});
		server.register("haipin.letter.getnews", (params, state) -> {
			String uid = params.getOrDefault("uid", "");
			String toid = params.getOrDefault("toid", "");
			JsonArray messages = new JsonArray();
			for (JsonElement row : state.table("letters")) {
				JsonObject letter = row.getAsJsonObject();
				String from = letter.get("from").getAsString();
				String to = letter.get("to").getAsString();
				if ((from.equals(uid) && to.equals(toid)) || (from.equals(toid) && to.equals(uid))) {
					JsonObject message = new JsonObject();
					message.addProperty("message", letter.get("message").getAsString());
					message.addProperty("status", !from.equals(uid));
					message.addProperty("dateline", letter.get("dateline").getAsString());
					JsonObject photo = new JsonObject();
					JsonObject author = state.find("users", "uid", from);
					photo.addProperty("middle", author == null ? "" : author.get("avatar").getAsString());
					message.add("photo", photo);
					messages.add(message);
				}
			}
			JsonObject result = new JsonObject();
			result.add("uid_message", messages);
			return MallServer.ok(result);
		});
		server.register("haipin.Letter.send", (params, state) -> {
			String message = params.getOrDefault("message", "").trim();
			if (state.find("users", "uid", params.getOrDefault("uid", "")) == null
					|| state.find("users", "uid", params.getOrDefault("toid", "")) == null || message.isEmpty()) {
				return MallServer.ok(MallServer.status(0));
			}
			JsonObject letter = new JsonObject();
			letter.addProperty("id", String.valueOf(state.table("letters").size() + 1));
			letter.addProperty("from", params.get("uid"));
			letter.addProperty("to", params.get("toid"));
			letter.addProperty("message", message);
			letter.addProperty("dateline", now());
			state.table("letters").add(letter);
			return MallServer.ok(MallServer.status(1));
		});
	}

	static void registerMembers(MallServer server) {
		MallServer.Handler info = (params, state) -> {
			String uid = params.getOrDefault("uid", "");
			JsonObject user = state.find("users", "uid", uid);
			if (user == null) {
				return MallServer.error("404", "no such user");
			}
			JsonObject profile = state.find("member_profiles", "uid", uid);
			JsonObject result = profile == null ? new JsonObject() : profile.deepCopy();
			result.addProperty("nickname", user.get("nickname").getAsString());
			result.addProperty("photomiddle", user.get("avatar").getAsString());
			int count = 0;
			for (JsonElement post : state.table("posts")) {
				if (uid.equals(post.getAsJsonObject().get("authorid").getAsString())) {
					count++;
				}
			}
			result.addProperty("count", String.valueOf(count));
			result.addProperty("forum_url", "http://api.mall.example/index.php/group/member/uid/" + uid);
			result.addProperty("shopping_url", "http://api.mall.example/index.php/group/shopping/uid/" + uid);
			return MallServer.ok(result);
		};
		server.register("haipin.member.member_info", info);
		server.register("haipin.lady.info", info);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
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
}
