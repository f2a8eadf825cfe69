/*
 * Starts the order confirmation activity from the shopping cart when checkout is clicked. It
 * launches through the fragment and adds no extras, so the intent carries no cart data.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPQQOrderConfirmationActivity;

class ShoppingCartCheckoutClickListener implements View.OnClickListener {
    final ExShowShoppingCartFragment fragment;

    ShoppingCartCheckoutClickListener(ExShowShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                HPQQOrderConfirmationActivity.class);
        fragment.startActivity(intent);
    }
}
