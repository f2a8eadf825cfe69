/*
 * Shows a long toast built by ErrorMessages for a failed product request and frees the request
 * lock so the favorite button works again.
 */
package com.jalnodex.mall.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class ProductErrorListener implements Response.ErrorListener {
	final HPProdructDetailChildFragment fragment;
	
	ProductErrorListener(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(
				fragment.context,
				ErrorMessages.getErrorMessage(error,
						fragment.context), Toast.LENGTH_LONG).show();
		fragment.isRequesting = false;
	}
}
