/*
 * On click, puts the mall page's pull-to-refresh view into its refreshing state by calling
 * setRefreshing on it.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class ShoppingMallRefreshClickListener implements View.OnClickListener {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallRefreshClickListener(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    public void onClick(View v) {
        this.activity.refreshView.setRefreshing();
    }
}
