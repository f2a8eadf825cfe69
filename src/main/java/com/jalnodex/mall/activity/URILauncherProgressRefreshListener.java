/*
 * Reloads the launcher WebView when its pull-to-refresh view reports a refresh; the matching
 * WebViewClient ends the refresh state in onPageFinished after each page.
 */
package com.jalnodex.mall.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class URILauncherProgressRefreshListener
        implements PullToRefreshBase.OnRefreshListener {
    final HPQQURILauncherWithProgressbarActivity activity;

    URILauncherProgressRefreshListener(HPQQURILauncherWithProgressbarActivity hpqqURILauncherWithProgressbarActivity) {
        this.activity = hpqqURILauncherWithProgressbarActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.webView.reload();
    }
}
