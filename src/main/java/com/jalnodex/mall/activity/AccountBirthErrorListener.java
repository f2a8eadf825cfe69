/*
 * Shows a failed Volley request on the birth-date screen as a short toast, with the text built by
 * ErrorMessages from the error and the activity's context.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class AccountBirthErrorListener implements Response.ErrorListener {
    final HPAccountBirthActivity activity;

    AccountBirthErrorListener(HPAccountBirthActivity hpAccountBirthActivity) {
        this.activity = hpAccountBirthActivity;
    }

    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.activity.context, ErrorMessages.getErrorMessage(error, this.activity.context), Toast.LENGTH_SHORT).show();
    }
}
