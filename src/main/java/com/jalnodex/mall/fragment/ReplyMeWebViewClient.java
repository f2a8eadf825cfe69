/*
 * WebView callbacks for the replies-to-me page: each finished page switches on automatic image
 * loading in the fragment's WebView settings, while load errors are ignored and show no error
 * view.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReplyMeWebViewClient extends WebViewClient {

    final HPReplyMeFragment fragment;
    ReplyMeWebViewClient(HPReplyMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.webView.getSettings().setLoadsImagesAutomatically(true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
