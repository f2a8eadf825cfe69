package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes every navigation out of the mall WebView to intents and shows a bundled page on load
 * errors.
 */
class ShoppingMallWebViewClient extends WebViewClient {
    final HPQQShoppingMallFragmentActivity activity;

    ShoppingMallWebViewClient(HPQQShoppingMallFragmentActivity hpqqShoppingMallFragmentActivity) {
        this.activity = hpqqShoppingMallFragmentActivity;
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    // Web links are rewritten to the app's own "jalnodex" scheme and opened as intents
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // mailto, geo and tel links go to whatever app handles ACTION_VIEW for them.
        if ((paramString.startsWith("mailto:")) || (paramString.startsWith("geo:")) || (paramString.startsWith("tel:"))) {
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
            activity.startActivity(localIntent);
        } else {
            if (paramString.startsWith("http:")) {
                String schemeUrl =
                        "jalnodex"+ paramString.substring(paramString.indexOf("http") + "http".length(), paramString.length());

                // This intent has data but no action, unlike the https branch below.
                Intent intent = new Intent();
                intent.setData(Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }

            if(paramString.startsWith("https")){
                String schemeUrl =
                        "jalnodex"+ paramString.substring(paramString.indexOf("https") + "https".length(), paramString.length());

                Intent intent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(schemeUrl));
                activity.startActivity(intent);
            }
        }
        // Always true, so the WebView itself never navigates. Any other scheme is silently
        // dropped.
        return true;
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        // The failed load is stopped before the bundled default.html replaces it.
        paramWebView.stopLoading();
        paramWebView.clearView();
        activity.webView.loadUrl("file:///android_asset/default.html");
    }
}
