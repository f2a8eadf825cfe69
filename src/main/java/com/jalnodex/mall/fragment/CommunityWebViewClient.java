/*
 * WebView callbacks for the community page. Every link tap is kept out of the WebView, and http
 * and https links reopen as in-app intents on the jalnodex scheme. A load error stops loading
 * without showing any error view.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommunityWebViewClient extends WebViewClient {

    final HPCommunityFragment fragment;
    CommunityWebViewClient(HPCommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    // 将 http 链接改为 jalnodex 协议，交由应用内页面打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // result is never changed, so every URL is consumed, and links not starting with http are
        // dropped without navigation.
        boolean result = true;
        if (url.startsWith("http")) {
            String newUrl = "jalnodex" + url.substring(url.indexOf(":"), url.length());
            Intent intent = new Intent();
            intent.setData(Uri.parse(newUrl));
            fragment.startActivity(intent);
        }

        return result;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //重写此方法可以让webView处理http错误(如断网时)
        view.stopLoading();
    }
}
