/*
 * WebView callbacks for the experience or post page. Links become in-app intents on the jalnodex
 * scheme, and images load after each finished page. A load error shows the fragment's error view,
 * which GoddessRetryClickListener hides before calling initWebView again.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoddessWebViewClient extends WebViewClient {

    final HPQQGoddessExperienceOrPostFragment fragment;
    GoddessWebViewClient(HPQQGoddessExperienceOrPostFragment fragment) {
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

    // 将 http 链接改为 jalnodex 协议，交由应用内页面打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            // Example: for a link starting "https:", the first colon is at index 5, so the result
            // is "jalnodex" followed by the link from that colon on.
            String newUrl = "jalnodex" + url.substring(url.indexOf(":"), url.length());
            Intent intent = new Intent();
            intent.setData(Uri.parse(newUrl));
            fragment.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //重写此方法可以让webView处理http错误(如断网时)
        fragment.errorView.setVisibility(View.VISIBLE);
    }
}
