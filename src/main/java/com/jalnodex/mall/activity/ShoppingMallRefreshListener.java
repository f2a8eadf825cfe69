/*
 * Reloads the mall WebView when its pull-to-refresh view reports a refresh; the mall chrome client
 * ends the refresh once loading reaches 100 percent.
 */
package com.jalnodex.mall.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShoppingMallRefreshListener
        implements PullToRefreshBase.OnRefreshListener {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallRefreshListener(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.webView.reload();
    }
}
