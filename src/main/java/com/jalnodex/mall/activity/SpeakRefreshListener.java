/*
 * Reloads the speak WebView when the user pulls to refresh; the chrome client ends the refresh
 * indicator once progress reaches 100.
 */
package com.jalnodex.mall.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SpeakRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    final HPMySpeakFragmentActiviry activity;

    SpeakRefreshListener(HPMySpeakFragmentActiviry activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        activity.setupWebView();
    }

}
