/*
 * Volley error listener for the product details screen that shows a long toast whose text
 * ErrorMessages.getErrorMessage builds from the error and the context.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class ProductDetailsErrorListener implements Response.ErrorListener {
    final HPProductDetailsFragmentActivity activity;

    ProductDetailsErrorListener(HPProductDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.activity.context,
                ErrorMessages.getErrorMessage(error, this.activity.context), Toast.LENGTH_LONG).show();
    }
}
