/*
 * Shows a long toast when a product comment request fails. The message comes from ErrorMessages
 * applied to the Volley error, with the fragment's activity as context.
 */
package com.jalnodex.mall.exbase;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class ProductCommentErrorListener implements Response.ErrorListener {
    final ExShowProductCommentFragment fragment;

    ProductCommentErrorListener(ExShowProductCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volley) {
        // getActivity must not be null when the error arrives, since it is both the toast and the
        // message context.
        Toast.makeText(fragment.getActivity(),
                ErrorMessages.getErrorMessage(volley, fragment.getActivity()),
                Toast.LENGTH_LONG).show();
    }
}
