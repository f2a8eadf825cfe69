/*
 * WebView callbacks for the member center page. Only links whose URL contains "activity" are taken
 * out of the WebView, and of those, the http and https ones reopen as in-app intents on the
 * jalnodex scheme. A load error shows the fragment's error view.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MemberCenterWebViewClient extends WebViewClient {

    final HPQQMemberCenterFragment fragment;
    MemberCenterWebViewClient(HPQQMemberCenterFragment fragment) {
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

    // 只拦截包含 activity 的链接，将 http 链接改为 jalnodex 协议交由应用内页面打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (url.contains("activity")) {
            if (url.startsWith("http")) {
                String newUrl = "jalnodex" + url.substring(url.indexOf(":"), url.length());
                Intent intent = new Intent();
                intent.setData(Uri.parse(newUrl));
                fragment.startActivity(intent);
            }
            // Any URL containing "activity" is consumed even if it does not start with http, so
            // such links go nowhere; all other URLs return false and load in the WebView as usual.
            result = true;
        }

        return result;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //重写此方法可以让webView处理http错误(如断网时)
        fragment.errorView.setVisibility(View.VISIBLE);
    }
}
