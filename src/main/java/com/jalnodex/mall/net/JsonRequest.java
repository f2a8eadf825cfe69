/*
 * Wraps one POST call for Volley. The constructor takes the signed params and timeout, getParams
 * hands them to Volley as the form body, parseNetworkResponse turns the body into a JSONObject on
 * the network thread, and deliverResponse passes it to the listener.
 */
package com.jalnodex.mall.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * POSTs the signed params as a form and hands the answer back as a JSONObject
 */
public class JsonRequest extends Request<JSONObject> {

	private Response.Listener<JSONObject> listener;

	private Map<String, String> params;

	public JsonRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
			Map<String, String> params, long timeoutMs) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.params = params;
		// The timeout is cast to int milliseconds; retries and backoff keep Volley's defaults.
		setRetryPolicy(new DefaultRetryPolicy((int) timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Uses the charset from Content-Type and falls back to UTF-8 when it names none.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both failures become a ParseError, which Volley passes to the error listener.
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
