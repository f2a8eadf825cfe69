/*
 * Click handler for the mall page that, like the refresh click handler, only sets the
 * pull-to-refresh view refreshing and loads nothing itself.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class ShoppingMallReloadClickListener implements View.OnClickListener {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallReloadClickListener(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    public void onClick(View v) {
        this.activity.refreshView.setRefreshing();
    }
}
