/*
 * Volley error callback for group details requests. It dismisses the progress indicator first, so
 * it does not stay up after a failure, then shows a long toast with the message ErrorMessages
 * builds from the error.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class GroupDetailsErrorListener implements Response.ErrorListener {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsErrorListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
		Toast.makeText(activity.context, ErrorMessages.getErrorMessage(error, activity.context), Toast.LENGTH_LONG).show();
	}
}
