/*
 * Web view client for the post-details page. It shows the loader when a page starts and re-enables
 * image loading when the page finishes. Clicked http links are sent to the app's own scheme
 * instead of being loaded, and a bundled jQuery file is served from assets. On a load error the
 * page is blanked and an error layout is shown. It shares the webView, errorLayout and
 * blockingNetworkImage fields with the activity.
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
import java.io.InputStream;

class PostWebViewClient extends WebViewClient {
    final HPPostDetailsFragmentActivity activity;

    PostWebViewClient(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面完成事件
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.getSettings().setLoadsImagesAutomatically(true);
        // Network images are unblocked once, on the first finished page after the activity set
        // blockingNetworkImage; clearing the flag makes later pages skip this.
        if (activity.blockingNetworkImage) {
            view.getSettings().setBlockNetworkImage(false);
            activity.blockingNetworkImage = false;
        }
    }

    /**
     * 页面开始事件
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }

    /**
     * url事件
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            String actionString = "jalnodex" + url.substring(
                    url.indexOf(":"), url.length());
            Intent intent = new Intent();
            intent.setData(Uri.parse(actionString));
            activity.startActivity(intent);
        }
        // Returning true for every URL means the WebView never navigates by itself; links that are
        // not http are simply ignored.
        return true;
    }

    /**
     * 拦截事件
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This request is answered from the app's assets by its last path segment. If opening
        // fails, the exception is printed and returning null lets the WebView load the URL
        // normally.
        if (url.endsWith("jquery-1.9.1.min.js")) {
            try {
                String fileName = url.substring(url.lastIndexOf("/") + 1,
                        url.length());
                String path = "" + fileName;
                InputStream is = activity.getAssets().open(path);
                return new WebResourceResponse("application/x-javascript",
                        "UTF-8", is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 错误事件
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
                null);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
