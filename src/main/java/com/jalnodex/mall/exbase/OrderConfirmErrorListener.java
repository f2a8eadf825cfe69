/*
 * Shows a long toast when an order confirmation network request fails. The text is built by
 * ErrorMessages from the Volley error, using the fragment's context.
 */
package com.jalnodex.mall.exbase;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class OrderConfirmErrorListener implements Response.ErrorListener {
    final ExShowOrderConfirmFragment fragment;

    OrderConfirmErrorListener(ExShowOrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volley) {
        // The fragment's context must still be set when the error arrives.
        Toast.makeText(fragment.context,
                ErrorMessages.getErrorMessage(volley, fragment.context),
                Toast.LENGTH_LONG).show();
    }
}
