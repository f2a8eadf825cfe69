/*
 * Reports a failed gender-update request as a short toast on the gender activity. The toast text
 * is whatever ErrorMessages builds from the Volley error and the activity's context.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class AccountGenderErrorListener implements Response.ErrorListener {

    final HPAccountGenderActivity activity;

    AccountGenderErrorListener(HPAccountGenderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onErrorResponse(VolleyError volleyError) {
		Toast.makeText(activity.context, ErrorMessages.getErrorMessage(volleyError, activity.context),
                Toast.LENGTH_SHORT).show();
	}

}
