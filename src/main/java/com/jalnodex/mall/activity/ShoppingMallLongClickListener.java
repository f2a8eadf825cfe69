/*
 * Consumes every long press on the view it is set on by returning true, so no further long-click
 * handling runs.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class ShoppingMallLongClickListener implements View.OnLongClickListener {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallLongClickListener(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    public boolean onLongClick(View v) {
        return true;
    }
}
