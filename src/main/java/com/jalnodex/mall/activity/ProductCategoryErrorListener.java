/*
 * Error callback for the category screen's Volley requests: ErrorMessages turns the VolleyError
 * into text, which is shown for Toast.LENGTH_LONG.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * Shows a toast for failed category requests, using the activity's context.
 */
class ProductCategoryErrorListener
        implements Response.ErrorListener {
    final HPQQProductCategoryFragmentActivity activity;

    ProductCategoryErrorListener(HPQQProductCategoryFragmentActivity hpqqProductCategoryFragmentActivity) {
        this.activity = hpqqProductCategoryFragmentActivity;
    }

    /**
     * Volley delivers this callback on the main thread by default, where a toast can be shown.
     */
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.activity.context, ErrorMessages.getErrorMessage(error, this.activity.context), Toast.LENGTH_LONG).show();
    }
}
