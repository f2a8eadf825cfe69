/*
 * A stand-in for the mall API server: a small HTTP server (the JDK's com.sun.net.httpserver) that
 * answers the app's "haipin.*" services on any path ending in index.php, from form params (POST
 * body or query), after checking the signature that com.jalnodex.mall.net.ApiParams makes.
 * A multipart/form-data body (the app's uploads) gives its text fields as params; each file part is
 * stored as a row of the "uploads" table {id, name, filename, content_type, size, data (base64)},
 * and the handler sees the ids of a field's rows, comma-separated, under its name (files are not signed).
 *
 * Services live in files of their own: every class of this package whose name ends in "Services"
 * and has a static register(MallServer) is registered when a server is made. Seed tables are
 * mallserver/seed/<table>.json on the class path (see State).
 */
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MallServer {

	/** Answers one call: the request's form params in, the whole JSON answer out (see ok/error). */
	public interface Handler {
		JsonObject handle(Map<String, String> params, State state) throws Exception;
	}

	/** The key the app's ApiParams appends to the signed text. */
	static final String SIGN_KEY = "jalnodex.mall.api";

	private final Map<String, Handler> services = new ConcurrentHashMap<String, Handler>();
	private final State state = new State();
	private HttpServer http;
	private ExecutorService executor;

	public MallServer() {
		registerServiceFiles();
	}

	public void register(String service, Handler handler) {
		services.put(service, handler);
	}

	public State getState() {
		return state;
	}

	/** Starts listening on 127.0.0.1; port 0 takes a free port. */
	public MallServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		http.setExecutor(executor);
		http.createContext("/", this::exchange);
		http.start();
		return this;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** {"code":"200","msg":"ok","result":result} */
	public static JsonObject ok(JsonElement result) {
		JsonObject answer = error("200", "ok");
		answer.add("result", result);
		return answer;
	}

	/** {"status":status}: 1 done, 0 not */
	public static JsonObject status(int status) {
		JsonObject result = new JsonObject();
		result.addProperty("status", status);
		return result;
	}

	/** {"code":code,"msg":msg} */
	public static JsonObject error(String code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		answer.addProperty("msg", msg);
		return answer;
	}

	/**
	 * The signature rule of ApiParams: every param but "sign" (service included), sorted by name,
	 * joined as "name=value&name=value", SIGN_KEY appended; SHA-1 of its ISO-8859-1 bytes, lower-case hex.
	 */
	public static String sign(Map<String, String> params) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (!entry.getKey().equals("sign")) {
				text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		byte[] digest = MessageDigest.getInstance("SHA-1").digest((text + SIGN_KEY).getBytes(StandardCharsets.ISO_8859_1));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	JsonObject answer(Map<String, String> params) throws Exception {
		return answer(params, new ArrayList<String[]>());
	}

	/** files: {field name, filename, content type, ISO-8859-1 text of the bytes}, a name may repeat. */
	JsonObject answer(Map<String, String> params, List<String[]> files) throws Exception {
		String service = params.get("service");
		Handler handler = service == null ? null : services.get(service);
		if (params.get("sign") == null || !params.get("sign").equals(sign(params))) {
			return error("403", "bad sign");
		} else if (handler == null) {
			return error("404", "unknown service: " + service);
		}
		synchronized (state) {
			for (String[] file : files) {
				byte[] data = file[3].getBytes(StandardCharsets.ISO_8859_1);
				JsonObject upload = new JsonObject();
				upload.addProperty("id", String.valueOf(state.table("uploads").size() + 1));
				upload.addProperty("name", file[0]);
				upload.addProperty("filename", file[1]);
				upload.addProperty("content_type", file[2]);
				upload.addProperty("size", data.length);
				upload.addProperty("data", Base64.getEncoder().encodeToString(data));
				state.table("uploads").add(upload);
				params.merge(file[0], upload.get("id").getAsString(), (ids, id) -> ids + "," + id);
			}
			return handler.handle(params, state);
		}
	}

	private void exchange(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		try {
			if (!ex.getRequestURI().getPath().endsWith("index.php")) {
				status = 404;
				body = error("404", "no such path").toString();
			} else {
				Map<String, String> params = new TreeMap<String, String>();
				List<String[]> files = new ArrayList<String[]>();
				decodeForm(ex.getRequestURI().getRawQuery(), params);
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				byte[] raw = ex.getRequestBody().readAllBytes();
				if (type != null && type.startsWith("multipart/form-data")) {
					decodeMultipart(new String(raw, StandardCharsets.ISO_8859_1),
							type.substring(type.indexOf("boundary=") + "boundary=".length()), params, files);
				} else {
					decodeForm(new String(raw, StandardCharsets.UTF_8), params);
				}
				body = answer(params, files).toString();
			}
		} catch (Exception e) {
			status = 500;
			body = error("500", String.valueOf(e)).toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.getResponseHeaders().set("Cache-Control", "no-cache");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void decodeForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** Splits a multipart body (as ISO-8859-1 text) into text params and files. */
	private static void decodeMultipart(String body, String boundary, Map<String, String> params,
			List<String[]> files) {
		for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			String name = headerValue(head, "name");
			String filename = headerValue(head, "filename");
			if (name == null) {
				continue;
			}
			if (filename != null) {
				int typeAt = head.toLowerCase().indexOf("content-type:");
				String type = typeAt < 0 ? "application/octet-stream" : head.substring(typeAt + 13).split("\r\n")[0].trim();
				files.add(new String[] { name, filename, type, content });
			} else {
				params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String headerValue(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
	}

	/** Calls register(MallServer) of every class of this package named "...Services". */
	private void registerServiceFiles() {
		String[] names;
		try {
			names = new File(MallServer.class.getResource("MallServer.class").toURI()).getParentFile().list();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		for (String name : names == null ? new String[0] : names) {
			if (name.endsWith("Services.class")) {
				try {
					Class.forName("mallserver." + name.substring(0, name.length() - 6))
							.getMethod("register", MallServer.class).invoke(null, this);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Starts the server alone: port from the first argument (default 8080). */
	public static void main(String[] args) throws IOException {
		MallServer server = new MallServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Mall API stand-in at " + server.getBaseUrl());
	}
}
