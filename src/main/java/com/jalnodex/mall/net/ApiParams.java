/*
 * Collects one call's address, service name and parameters. buildSignedParams turns them into the
 * POST form with a SHA-1 sign, and getUrl gives the address, rerouted when the base property is
 * set. JsonRequest takes both, with getTimeoutMs as its timeout.
 */
package com.jalnodex.mall.net;

import com.jalnodex.mall.digest.Sha1Util;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口请求参数：一个接口服务的地址、服务名和参数，发送前签名
 */
public class ApiParams {

	/**
	 * JVM system property holding the API base, e.g. "http://127.0.0.1:8080". When set, getUrl
	 * puts it in place of the scheme and host written in the code; unset, the url stays as given.
	 */
	public static final String API_BASE_PROPERTY = "mall.api.base";

	/**
	 * Key appended to the signed text; the server holds the same key.
	 */
	private static final String SIGN_KEY = "jalnodex.mall.api";

	private String url;

	private String service;

	/**
	 * Ten seconds unless setTimeoutMs changes it.
	 */
	private long timeoutMs = 10 * 1000;

	private Map<String, String> params = new HashMap<String, String>();

	public ApiParams(String url, String service) {
		this.url = url;
		this.service = service;
	}

	/**
	 * 服务名，也用作请求的TAG
	 */
	public String getService() {
		return service;
	}

	public String getUrl() {
		// Read on every call, so changing the property reroutes later requests without building
		// new objects.
		String base = System.getProperty(API_BASE_PROPERTY);
		if (base == null || base.length() == 0) {
			return url;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		// Keeps the path and query: "http://api.shop.example/index.php" becomes base + "/index.php".
		int pathStart = url.indexOf('/', url.indexOf("://") + 3);
		// Without "://" indexOf gives -1, so the search starts at index 2; with no slash after the
		// host, the base alone is returned.
		return pathStart < 0 ? base : base + url.substring(pathStart);
	}

	public void setTimeoutMs(long timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public long getTimeoutMs() {
		return timeoutMs;
	}

	/**
	 * Adding a name again replaces its value. A null value is sent as "".
	 */
	public void addParam(String name, String value) {
		params.put(name, value == null ? "" : value);
	}

	/**
	 * 生成要POST的参数：全部参数加上service，按名字排序后拼成"name=value&name=value"，
	 * 末尾接上SIGN_KEY，取SHA-1（小写十六进制）作为sign
	 */
	public Map<String, String> buildSignedParams() {
		Map<String, String> signed = new TreeMap<String, String>(params);
		// Put after the copy, so a parameter named service is overwritten by the service name.
		signed.put("service", service);
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : signed.entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			// E.g. uid=7, goods_id=3 and service S give the text goods_id=3&service=S&uid=7 before
			// the key is appended.
			text.append(entry.getKey()).append('=').append(entry.getValue());
		}
		text.append(SIGN_KEY);
		try {
			signed.put("sign", Sha1Util.sha1(text.toString()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return signed;
	}
}
