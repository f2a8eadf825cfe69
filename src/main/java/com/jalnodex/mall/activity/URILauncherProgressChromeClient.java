/*
 * Hides the progress bar of the progressbar launcher activity when a page reaches 100 percent;
 * this client never makes it visible again, the retry click handler does that.
 */
package com.jalnodex.mall.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class URILauncherProgressChromeClient extends WebChromeClient {
    final HPQQURILauncherWithProgressbarActivity activity;

    URILauncherProgressChromeClient(HPQQURILauncherWithProgressbarActivity hpqqURILauncherWithProgressbarActivity) {
        this.activity = hpqqURILauncherWithProgressbarActivity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
