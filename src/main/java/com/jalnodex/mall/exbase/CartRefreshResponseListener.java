/*
 * On a non-null reply to a cart refresh request, it tells the fragment's listener that the cart
 * changed and hides the progress. The content of the reply is never read.
 */
package com.jalnodex.mall.exbase;

import com.android.volley.Response;

import org.json.JSONObject;

class CartRefreshResponseListener implements Response.Listener<JSONObject>{

    final ExMyShoppingCartFragment fragment;

    CartRefreshResponseListener(ExMyShoppingCartFragment fragment){this.fragment = fragment;}

    @Override
    public void onResponse(JSONObject response) {
        handleRefreshResponse(response);
    }

    public void handleRefreshResponse(JSONObject response) {
        if (response != null) {
            fragment.listener.onCartChanged();
            // For a null reply, neither of these two calls is made.
            fragment.hideProgress();
        }
    }
}
