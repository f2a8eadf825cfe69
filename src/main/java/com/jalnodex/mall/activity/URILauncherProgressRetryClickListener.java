/*
 * Retries after a load error: hides the error view, shows the progress bar again, since this
 * activity's chrome client only hides it, and loads rawPath afresh.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class URILauncherProgressRetryClickListener implements View.OnClickListener {
    final HPQQURILauncherWithProgressbarActivity activity;

    URILauncherProgressRetryClickListener(HPQQURILauncherWithProgressbarActivity hpqqURILauncherWithProgressbarActivity) {
        this.activity = hpqqURILauncherWithProgressbarActivity;
    }

    public void onClick(View v) {
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.webView.loadUrl(this.activity.rawPath);
    }
}
