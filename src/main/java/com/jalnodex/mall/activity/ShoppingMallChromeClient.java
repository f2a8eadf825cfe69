/*
 * Ends the refreshing state of the mall page's pull-to-refresh view once the WebView reports its
 * load complete, then passes each progress value on to the default handler.
 */
package com.jalnodex.mall.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShoppingMallChromeClient extends WebChromeClient {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallChromeClient(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // Only 100 percent triggers onRefreshComplete(); intermediate progress values are ignored.
        if (newProgress == 100) {
            this.activity.refreshView.onRefreshComplete();
        }
        super.onProgressChanged(view, newProgress);
    }
}
