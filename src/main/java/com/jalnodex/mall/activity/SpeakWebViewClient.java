/*
 * Tracks page loads in the speak WebView. A finished page turns on image loading and closes the
 * progress dialog. A load error closes the dialog and shows the error view, which the retry
 * control hides again.
 */
package com.jalnodex.mall.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SpeakWebViewClient extends WebViewClient {

    final HPMySpeakFragmentActiviry activity;

    SpeakWebViewClient(HPMySpeakFragmentActiviry activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Image loading is switched on only once the page finishes, so if it was off during the
        // load, the text appears before the images.
        activity.webView.getSettings().setLoadsImagesAutomatically(true);
        activity.dismissProgressDialog();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only calls the base class; nothing extra happens when a load starts.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        activity.dismissProgressDialog();
        // Shown without hiding the WebView.
        activity.errorView.setVisibility(View.VISIBLE);
    }

}
