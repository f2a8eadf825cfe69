/*
 * Controls navigation and load errors for the mall WebView. Every link request is taken from the
 * WebView: mail, map and phone links go to the system as view intents, http and https links are
 * launched under a rewritten scheme, and the WebView follows none of them. A load error replaces
 * the page with the bundled default.html.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShoppingMallWebViewClient extends WebViewClient {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallWebViewClient(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    // Web links are rewritten to the app's own "jalnodex" scheme and opened as intents
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            if (url.startsWith("http:")) {
                String schemeUrl =
                        "jalnodex"+ url.substring(url.indexOf("http") + "http".length(), url.length());

                Intent intent = new Intent();
                intent.setData(Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }

            // https links drop five letters the same way and are sent with ACTION_VIEW; an http:
            // URL never starts with https, so at most one branch runs.
            if(url.startsWith("https")){
                String schemeUrl =
                        "jalnodex"+ url.substring(url.indexOf("https") + "https".length(), url.length());

                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }
        }
        // Returning true for every URL keeps the WebView from loading any of them, so URLs
        // matching no prefix are neither loaded nor launched.
        return true;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The failed load is stopped and the view cleared before the bundled page is loaded.
        view.stopLoading();
        view.clearView();
        activity.webView.loadUrl("file:///android_asset/default.html");
    }
}
