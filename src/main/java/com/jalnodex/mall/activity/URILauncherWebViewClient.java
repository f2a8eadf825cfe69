package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

/**
 * WebView client for the URI launcher. It serves scripts from assets, routes links to intents, and
 * swaps in an error view on failure.
 */
class URILauncherWebViewClient extends WebViewClient {
    final HPQQURILauncherActivity activity;

    URILauncherWebViewClient(HPQQURILauncherActivity hpqqURILauncherActivity) {
        this.activity = hpqqURILauncherActivity;
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        // Image loading is turned on once the page has finished.
        this.activity.webView.getSettings().setLoadsImagesAutomatically(true);
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    // Serves requested .js files from the app's bundled "js/" assets
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString) {
        // URLs with a query or fragment after ".js" fail this test and load normally.
        if (paramString.endsWith(".js")) {
            try {
                String str = "js/" + paramString.substring(paramString.lastIndexOf("/") + 1, paramString.length());
                return new WebResourceResponse("application/x-javascript", "UTF-8", this.activity.getAssets().open(str));
            } catch (IOException e) {
                // If the asset is missing, the method falls through to null and the WebView
                // fetches the script itself.
                e.printStackTrace();
            }
        }
        return null;
    }

    // Web links are rewritten to the app's own "jalnodex" scheme and opened as intents
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // mailto, geo and tel links go to whatever app handles ACTION_VIEW for them.
        if ((paramString.startsWith("mailto:")) || (paramString.startsWith("geo:")) || (paramString.startsWith("tel:"))) {
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
            activity.startActivity(localIntent);
        } else {
            if (paramString.startsWith("http:")) {
                String schemeUrl = "jalnodex"
                        + paramString
                        .substring(paramString.indexOf("http")+ "http".length(), paramString.length());
                Intent intent = new Intent();
                intent.setData(Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }

            if(paramString.startsWith("https")){
                String schemeUrl = "jalnodex"
                        + paramString
                        .substring(paramString.indexOf("https")+ "https".length(), paramString.length());
                Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(schemeUrl));
                activity.startActivity(localIntent);
            }
        }
        // Always true, so the WebView never navigates on its own. Unmatched schemes are dropped.
        return true;
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        // The page content is cleared and the error view shown. The retry listener hides it and
        // reloads activity.url.
        this.activity.webView.loadDataWithBaseURL(null, "" , "text/html", "utf-8", null);
        this.activity.errorView.setVisibility(View.VISIBLE);
    }
}
