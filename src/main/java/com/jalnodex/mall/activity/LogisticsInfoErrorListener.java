/*
 * Volley error callback for the logistics request. It dismisses the progress dialog first, then
 * shows a short toast with the message ErrorMessages derives from the error.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class LogisticsInfoErrorListener implements Response.ErrorListener {
	
	final HPLogisticsInfoActivity activity;
	
	LogisticsInfoErrorListener(HPLogisticsInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		Toast.makeText(activity.context, ErrorMessages.getErrorMessage(error, activity.context), Toast.LENGTH_SHORT).show();
	}
	
}
