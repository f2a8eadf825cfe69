/*
 * Steers the plain launcher activity's WebView: script files come from bundled assets when
 * available, links are passed to intents instead of loaded, automatic image loading is switched on
 * after each finished page, and a load error blanks the page behind the error view.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

class URILauncherWebViewClient extends WebViewClient {
    final HPQQURILauncherActivity activity;

    URILauncherWebViewClient(HPQQURILauncherActivity hpqqURILauncherActivity) {
        this.activity = hpqqURILauncherActivity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished page, not only the first, setting automatic image loading on
        // each time.
        this.activity.webView.getSettings().setLoadsImagesAutomatically(true);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    // Serves requested .js files from the app's bundled "js/" assets
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url.endsWith(".js")) {
            try {
                // Uses only the part after the last slash, so a URL ending /a/b.js reads js/b.js;
                // a query string after .js skips interception.
                String assetPath = "js/" + url.substring(url.lastIndexOf("/") + 1, url.length());
                return new WebResourceResponse("application/x-javascript", "UTF-8", this.activity.getAssets().open(assetPath));
            } catch (IOException e) {
                // A missing or unreadable asset falls through to return null, letting the WebView
                // load the script normally.
                e.printStackTrace();
            }
        }
        return null;
    }

    // Web links are rewritten to the app's own "jalnodex" scheme and opened as intents
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else {
            if (url.startsWith("http:")) {
                String schemeUrl = "jalnodex"
                        + url
                        .substring(url.indexOf("http")+ "http".length(), url.length());
                Intent intent = new Intent();
                intent.setData(Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }

            // https drops five letters and adds ACTION_VIEW; the two prefixes never both match one
            // URL.
            if(url.startsWith("https")){
                String schemeUrl = "jalnodex"
                        + url
                        .substring(url.indexOf("https")+ "https".length(), url.length());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }
        }
        // Because true is returned for everything, URLs with other schemes are neither loaded nor
        // launched.
        return true;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Blank HTML replaces whatever the failed load left in the WebView before errorView is
        // shown.
        this.activity.webView.loadDataWithBaseURL(null, "" , "text/html", "utf-8", null);
        this.activity.errorView.setVisibility(View.VISIBLE);
    }
}
