/*
 * On a failed order request, shows a long toast with the message ErrorMessages builds from the
 * Volley error. It then closes the progress dialog so it does not stay on screen.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class OrderDetailsErrorListener implements Response.ErrorListener {

    final HPOrderDetailsActivity activity;

    OrderDetailsErrorListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, ErrorMessages.getErrorMessage(
                error, activity.context), Toast.LENGTH_LONG).show();
        activity.dismissProgressDialog();
    }

}
