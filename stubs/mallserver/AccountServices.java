/*
 * Part of the stand-in for the mall API server: accounts, over the shared "users" table.
 * haipin.member.login (username = mobile or username, password): result {user: the row, password
 *   too: the app stores it and sends it with posts and replies}; 2008 wrong name or password, 2009
 *   user disabled (status "0").
 * haipin.member.register_code (mobile) / haipin.member.forget_pwd (mobile): "sends" an SMS code:
 *   kept in the "sms_codes" table {mobile, purpose, code} and printed to the log; result {status:1}.
 *   register_code refuses a registered mobile (1041), forget_pwd an unknown one (2010).
 * haipin.member.register (mobile, code, nickname, password): the checks of the register screen's
 *   codes; a new user row (uid one past the largest) and result {user} as login gives.
 * haipin.member.check_averify (mobile, code, newpassword): sets the password; result {status:1}.
 * A code is used once.
 * haipin.AccountCenter.* (uid and the fields each screen sends; result {status:1}, or status 0 and
 *   msg): editNickname (nickname; a nickname another user has is refused), editSex (the value comes
 *   under the empty name the screen sends; result also icon and avatar), editBirth (year, month,
 *   day), editLocation (province, city), editMarriage / editSexOrientation (value), each with
 *   is_secret, stored on the user's row; editPassword (password, newpassword, confirm_password).
 * haipin.AccountCenter.getGrade (uid): member_info {avatar, nickname, upgradeprogress 0-100,
 *   upgradecredit: credit still needed}, group_info and next_group_info {icon, stars, grouptitle}
 *   from the "grades" table (ordered by min_credit) and the user's credit field (0 when absent).
 * haipin.Avatar.avatar (uid; file field avatar, stored by MallServer in "uploads"): the user's avatar
 *   becomes AVATAR_URL + the upload's id; result {status:1, avatar_url}.
 * haipin.custom.feedback (uid, conten; file field source): a "feedbacks" row {id, uid, content,
 *   source: the uploads' ids, comma-separated, or ""}; result {status:1}.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

public class AccountServices {

	private static final SecureRandom RANDOM = new SecureRandom();

	public static void register(MallServer server) {
		registerAccountCenter(server);
		server.register("haipin.member.login", (params, state) -> {
			String name = params.getOrDefault("username", "");
			JsonObject user = state.find("users", "mobile", name);
			if (user == null) {
				user = state.find("users", "username", name);
			}
			if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
				return MallServer.error("2008", "wrong username or password");
			}
			if ("0".equals(user.get("status").getAsString())) {
				return MallServer.error("2009", "user disabled");
			}
			return MallServer.ok(loginResult(user));
		});
		server.register("haipin.member.register_code", (params, state) -> {
			String mobile = params.getOrDefault("mobile", "");
			if (state.find("users", "mobile", mobile) != null) {
				return MallServer.error("1041", "mobile already registered");
			}
			return MallServer.ok(sendCode(state, mobile, "register"));
		});
		server.register("haipin.member.forget_pwd", (params, state) -> {
			String mobile = params.getOrDefault("mobile", "");
			if (state.find("users", "mobile", mobile) == null) {
				return MallServer.error("2010", "mobile not registered");
			}
			return MallServer.ok(sendCode(state, mobile, "forget"));
		});
		server.register("haipin.member.register", (params, state) -> {
			String mobile = params.getOrDefault("mobile", "");
			String nickname = params.getOrDefault("nickname", "");
			String password = params.getOrDefault("password", "");
			if (mobile.isEmpty()) {
				return MallServer.error("1023", "mobile empty");
			} else if (mobile.length() != 11) {
				return MallServer.error("1031", "mobile length");
			} else if (!mobile.matches("1[0-9]{10}")) {
				return MallServer.error("1032", "not a mobile number");
			} else if (nickname.isEmpty()) {
				return MallServer.error("1010", "nickname empty");
			} else if (nickname.length() < 2 || nickname.length() > 16) {
				return MallServer.error("1011", "nickname length");
			} else if (!nickname.matches("[\\p{L}\\p{N}_]+")) {
				return MallServer.error("1012", "nickname characters");
			} else if (password.isEmpty()) {
				return MallServer.error("1020", "password empty");
			} else if (password.length() < 6 || password.length() > 20) {
				return MallServer.error("1021", "password length");
			} else if (!password.matches("[\\x21-\\x7e]+")) {
				return MallServer.error("1022", "password characters");
			} else if (state.find("users", "mobile", mobile) != null) {
				return MallServer.error("1041", "mobile already registered");
			} else if (state.find("users", "nickname", nickname) != null) {
				return MallServer.error("1048", "nickname taken");
			} else if (!useCode(state, mobile, "register", params.get("code"))) {
				return MallServer.error("1050", "wrong code");
			}
			int uid = 0;
			for (JsonElement row : state.table("users")) {
				uid = Math.max(uid, row.getAsJsonObject().get("uid").getAsInt());
			}
			JsonObject user = new JsonObject();
			user.addProperty("uid", String.valueOf(uid + 1));
			user.addProperty("username", mobile);
			user.addProperty("mobile", mobile);
			user.addProperty("password", password);
			user.addProperty("nickname", nickname);
			user.addProperty("avatar", "");
			user.addProperty("icon", "");
			user.addProperty("email", "");
			user.addProperty("status", "1");
			user.addProperty("stars", "0");
			state.table("users").add(user);
			return MallServer.ok(loginResult(user));
		});
		server.register("haipin.member.check_averify", (params, state) -> {
			String mobile = params.getOrDefault("mobile", "");
			JsonObject user = state.find("users", "mobile", mobile);
			if (user == null) {
				return MallServer.error("2010", "mobile not registered");
			} else if (!useCode(state, mobile, "forget", params.get("code"))) {
				return MallServer.error("2011", "wrong code");
			} else if (params.getOrDefault("newpassword", "").isEmpty()) {
				return MallServer.error("1020", "password empty");
			}
			user.addProperty("password", params.get("newpassword"));
			return MallServer.ok(MallServer.status(1));
		});
	}

	/** Where the stored avatars are said to be; the upload's id follows. */
	static final String AVATAR_URL = "http://api.mall.example/uploads/";

	/** The services of the profile screens. */
	static void registerAccountCenter(MallServer server) {
		server.register("haipin.Avatar.avatar", (params, state) -> {
			JsonObject user = user(state, params);
			if (user == null) {
				return MallServer.error("2012", "no such user");
			} else if (params.get("avatar") == null) {
				return MallServer.ok(status(0, "no picture"));
			}
			user.addProperty("avatar", AVATAR_URL + params.get("avatar"));
			JsonObject result = MallServer.status(1);
			result.addProperty("avatar_url", user.get("avatar").getAsString());
			return MallServer.ok(result);
		});
		server.register("haipin.custom.feedback", (params, state) -> {
			if (params.getOrDefault("conten", "").isEmpty()) {
				return MallServer.ok(status(0, "content empty"));
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("id", String.valueOf(state.table("feedbacks").size() + 1));
			feedback.addProperty("uid", params.getOrDefault("uid", "0"));
			feedback.addProperty("content", params.get("conten"));
			feedback.addProperty("source", params.getOrDefault("source", ""));
			state.table("feedbacks").add(feedback);
			return MallServer.ok(MallServer.status(1));
		});
		server.register("haipin.AccountCenter.editNickname", (params, state) -> {
			JsonObject user = user(state, params);
			JsonObject other = state.find("users", "nickname", params.getOrDefault("nickname", ""));
			if (user == null) {
				return MallServer.error("2012", "no such user");
			} else if (params.getOrDefault("nickname", "").trim().isEmpty()) {
				return MallServer.ok(status(0, "nickname empty"));
			} else if (other != null && other != user) {
				return MallServer.ok(status(0, "nickname taken"));
			}
			user.addProperty("nickname", params.get("nickname"));
			return MallServer.ok(MallServer.status(1));
		});
		server.register("haipin.AccountCenter.editSex", (params, state) -> {
			JsonObject user = user(state, params);
			if (user == null) {
				return MallServer.error("2012", "no such user");
			}
			user.addProperty("sex", params.getOrDefault("", ""));
			user.addProperty("sex_is_secret", params.getOrDefault("is_secret", "0"));
			JsonObject result = MallServer.status(1);
			result.addProperty("icon", user.get("icon").getAsString());
			result.addProperty("avatar", user.get("avatar").getAsString());
			return MallServer.ok(result);
		});
		server.register("haipin.AccountCenter.editBirth", (params, state) ->
				edit(state, params, "birth", params.get("year") + "-" + params.get("month") + "-" + params.get("day")));
		server.register("haipin.AccountCenter.editLocation", (params, state) ->
				edit(state, params, "location", params.getOrDefault("province", "") + " " + params.getOrDefault("city", "")));
		server.register("haipin.AccountCenter.editMarriage", (params, state) ->
				edit(state, params, "marriage", params.getOrDefault("value", "")));
		server.register("haipin.AccountCenter.editSexOrientation", (params, state) ->
				edit(state, params, "sex_orientation", params.getOrDefault("value", "")));
		server.register("haipin.AccountCenter.editPassword", (params, state) -> {
			JsonObject user = user(state, params);
			String newPassword = params.getOrDefault("newpassword", "");
			if (user == null) {
				return MallServer.error("2012", "no such user");
			} else if (!user.get("password").getAsString().equals(params.get("password"))) {
				return MallServer.ok(status(0, "原密码不正确"));
			} else if (newPassword.isEmpty() || !newPassword.equals(params.get("confirm_password"))) {
				return MallServer.ok(status(0, "两次输入密码不一致"));
			}
			user.addProperty("password", newPassword);
			return MallServer.ok(MallServer.status(1));
		});
		server.register("haipin.AccountCenter.getGrade", (params, state) -> {
			JsonObject user = user(state, params);
			if (user == null) {
				return MallServer.error("2012", "no such user");
			}
			int credit = user.has("credit") ? user.get("credit").getAsInt() : 0;
			JsonArray grades = state.table("grades");
			int level = 0;
			while (level + 1 < grades.size() && grades.get(level + 1).getAsJsonObject().get("min_credit").getAsInt() <= credit) {
				level++;
			}
			JsonObject current = grades.get(level).getAsJsonObject();
			JsonObject next = grades.get(Math.min(level + 1, grades.size() - 1)).getAsJsonObject();
			int from = current.get("min_credit").getAsInt();
			int to = next.get("min_credit").getAsInt();
			JsonObject member = new JsonObject();
			member.addProperty("avatar", user.get("avatar").getAsString());
			member.addProperty("nickname", user.get("nickname").getAsString());
			member.addProperty("upgradeprogress", to > from ? (credit - from) * 100 / (to - from) : 100);
			member.addProperty("upgradecredit", String.valueOf(Math.max(0, to - credit)));
			JsonObject result = new JsonObject();
			result.add("member_info", member);
			result.add("group_info", current.deepCopy());
			result.add("next_group_info", next.deepCopy());
			return MallServer.ok(result);
		});
	}

	/** The user row of the "uid" param, or null. */
	static JsonObject user(State state, java.util.Map<String, String> params) {
		return state.find("users", "uid", params.getOrDefault("uid", ""));
	}

	/** Stores value as field and is_secret as field + "_is_secret" on the user's row. */
	private static JsonObject edit(State state, java.util.Map<String, String> params, String field, String value) {
		JsonObject user = user(state, params);
		if (user == null) {
			return MallServer.error("2012", "no such user");
		}
		user.addProperty(field, value);
		user.addProperty(field + "_is_secret", params.getOrDefault("is_secret", "0"));
		return MallServer.ok(MallServer.status(1));
	}

	static JsonObject status(int status, String msg) {
		JsonObject result = MallServer.status(status);
		result.addProperty("msg", msg);
		return result;
	}

	/** {user: the row's fields} */
	static JsonObject loginResult(JsonObject row) {
		JsonObject user = row.deepCopy();
		JsonObject result = new JsonObject();
		result.add("user", user);
		return result;
	}

	private static JsonObject sendCode(State state, String mobile, String purpose) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JsonObject row = findCode(state, mobile, purpose);
		if (row == null) {
			row = new JsonObject();
			row.addProperty("mobile", mobile);
			row.addProperty("purpose", purpose);
			state.table("sms_codes").add(row);
		}
		row.addProperty("code", code);
		System.out.println("SMS to " + mobile + " (" + purpose + "): code " + code);
		return MallServer.status(1);
	}

	private static boolean useCode(State state, String mobile, String purpose, String code) {
		JsonObject row = findCode(state, mobile, purpose);
		if (row == null || !row.has("code") || !row.get("code").getAsString().equals(code)) {
			return false;
		}
		row.remove("code");
		return true;
	}

	/** The sms_codes row of a mobile and purpose, or null. */
	static JsonObject findCode(State state, String mobile, String purpose) {
		for (JsonElement row : state.table("sms_codes")) {
			JsonObject code = row.getAsJsonObject();
			if (code.get("mobile").getAsString().equals(mobile) && code.get("purpose").getAsString().equals(purpose)) {
				return code;
			}
		}
		return null;
	}
}
