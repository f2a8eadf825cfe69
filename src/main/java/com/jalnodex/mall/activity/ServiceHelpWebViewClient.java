/*
 * Watches page loads in the service-help web view. A finished page turns automatic image loading
 * back on, and a load error shows the error overlay that the retry and refresh listeners hide.
 */
package com.jalnodex.mall.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceHelpWebViewClient extends WebViewClient {

    final HPServiceHelpActivity activity;

    ServiceHelpWebViewClient(HPServiceHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.getSettings().setLoadsImagesAutomatically(true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A starting page gets only the default behaviour.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.errorView.setVisibility(View.VISIBLE);
    }


}
