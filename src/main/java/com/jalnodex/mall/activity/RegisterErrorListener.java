/*
 * Shows a long toast on the register screen. Its text is what ErrorMessages builds from the failed
 * Volley request's error and the activity's context.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class RegisterErrorListener implements Response.ErrorListener {

	final HPRegisterActivity activity;

	RegisterErrorListener(HPRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Toast.makeText(activity.context, ErrorMessages.getErrorMessage(volleyError, activity.context), Toast.LENGTH_LONG).show();
	}

}
