/*
 * Page client for the speak fragment's WebView. It turns on automatic image loading once a page
 * finishes, does nothing on load errors and keeps tapped links from navigating.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SpeakWebViewClient extends WebViewClient {
    final HPMySpeakFragment fragment;

    SpeakWebViewClient(HPMySpeakFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.fragment.webView.getSettings().setLoadsImagesAutomatically(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true reports the URL as handled by the app. Since nothing is done with it,
        // tapped links leave the current page in place.
        return true;
    }
}
