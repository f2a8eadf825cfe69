/*
 * Maps a Volley error to one of four string resources for display; only the error's class is
 * looked at.
 */
package com.jalnodex.mall.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalnodex.mall.R;

/**
 * 把Volley的错误转换成界面提示的文字
 */
public class ErrorMessages {

	public static String getErrorMessage(VolleyError error, Context context) {
		if (error instanceof TimeoutError) {
			return context.getString(R.string.net_error_timeout);
		} else if (error instanceof ServerError || error instanceof AuthFailureError) {
			return context.getString(R.string.net_error_server);
		} else if (error instanceof NetworkError) {
			// NoConnectionError is a NetworkError: no network, or the server cannot be reached.
			return context.getString(R.string.net_error_no_connection);
		}
		// Anything else lands here, including the ParseError that JsonRequest raises for a body
		// that is not JSON.
		return context.getString(R.string.net_error_unknown);
	}
}
