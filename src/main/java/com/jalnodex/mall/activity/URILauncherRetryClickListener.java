/*
 * Retries after a load error by hiding the error view and loading the activity's url again; the
 * chrome client shows the progress bar again once loading reports progress.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class URILauncherRetryClickListener implements View.OnClickListener {
    final HPQQURILauncherActivity activity;

    URILauncherRetryClickListener(HPQQURILauncherActivity hpqqURILauncherActivity) {
        this.activity = hpqqURILauncherActivity;
    }

    public void onClick(View v) {
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.webView.loadUrl(this.activity.url);
    }
}
