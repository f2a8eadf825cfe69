/*
 * Volley error callback for cart requests. It turns the error into readable text through
 * ErrorMessages.getErrorMessage and shows it in a long toast on the fragment's activity.
 */
package com.jalnodex.mall.exbase;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class CartErrorListener implements Response.ErrorListener {

    final ExMyShoppingCartFragment fragment;

    CartErrorListener(ExMyShoppingCartFragment fragment) {this.fragment = fragment;}

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(error, fragment.getActivity()), Toast.LENGTH_LONG).show();
    }
}
