/*
 * Volley error callback for login. It dismisses the progress indicator first, then shows a long
 * toast with the message ErrorMessages derives from the error.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class LoginErrorListener implements Response.ErrorListener {
	
	final HPLoginActivity activity;
	
	LoginErrorListener(HPLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		Toast.makeText(activity.context, ErrorMessages.getErrorMessage(error, activity.context), Toast.LENGTH_LONG).show();
	}
	
}
