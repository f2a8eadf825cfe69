/*
 * Uses a long toast, where the birth-date screen uses a short one, and takes the text from
 * ErrorMessages.getErrorMessage for the given VolleyError.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * Shows a toast for failed order-confirmation requests, using the activity's context.
 */
class OrderConfirmationErrorListener implements Response.ErrorListener {
    /**
     * The owning activity, whose context serves both to build the message and to show the toast.
     */
    final HPQQOrderConfirmationActivity activity;

    OrderConfirmationErrorListener(HPQQOrderConfirmationActivity hpqqOrderConfirmationActivity) {
        this.activity = hpqqOrderConfirmationActivity;
    }

    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.activity.context, ErrorMessages.getErrorMessage(error, this.activity.context), Toast.LENGTH_LONG).show();
    }
}
