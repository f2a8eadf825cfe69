package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * Shows a toast for failed order-confirmation requests, using the activity's context22.
 */
class OrderConfirmationErrorListener implements Response.ErrorListener {
    final HPQQOrderConfirmationActivity activity;

    OrderConfirmationErrorListener(HPQQOrderConfirmationActivity hpqqOrderConfirmationActivity) {
        this.activity = hpqqOrderConfirmationActivity;
    }

    public void onErrorResponse(VolleyError paramVolleyError) {
        // A duration of 1 is Toast.LENGTH_LONG, so this toast stays up longer than the birth-date
        // one.
        Toast.makeText(this.activity.context, ErrorMessages.getErrorMessage(paramVolleyError, this.activity.context), 1).show();
    }
}
