/*
 * Reports a failed Volley request as a long toast, whose text ErrorMessages builds from the error
 * and the fragment's context.
 */
package com.jalnodex.mall.exbase;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class ErrorToastListener implements Response.ErrorListener {
	final ExShowCategoryFragment fragment;

	ErrorToastListener(ExShowCategoryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(fragment.context, ErrorMessages.getErrorMessage(error, this.fragment.context), Toast.LENGTH_LONG).show();
	}
}
