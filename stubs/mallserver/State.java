/*
 * Part of the stand-in for the mall API server: its data, one table per name, each a Gson
 * JsonArray of row objects. A table is seeded on first use from mallserver/seed/<name>.json on the
 * class path (an array of objects); a table without a seed file starts empty. Handlers run holding
 * this object's lock; code outside a handler (a test) reads through the synchronized methods.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class State {

	private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();

	/** The live rows of a table; changes to it are the server's state. */
	public synchronized JsonArray table(String name) {
		JsonArray rows = tables.get(name);
		if (rows == null) {
			rows = new JsonArray();
			InputStream in = State.class.getResourceAsStream("seed/" + name + ".json");
			if (in != null) {
				rows = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
			}
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row of a table whose field equals value (as a string), or null. */
	public synchronized JsonObject find(String name, String field, String value) {
		for (JsonElement row : table(name)) {
			JsonElement cell = row.getAsJsonObject().get(field);
			if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** A row's field as a string; "" when it is absent or null. */
	public static String str(JsonObject row, String field) {
		return str(row, field, "");
	}

	/** A row's field as a string; missing when it is absent or null. */
	public static String str(JsonObject row, String field, String missing) {
		JsonElement cell = row.get(field);
		return cell == null || cell.isJsonNull() ? missing : cell.getAsString();
	}
}
