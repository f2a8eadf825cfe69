/*
 * WebView callbacks for the comment details page. Link taps become in-app intents on the jalnodex
 * scheme, and load errors reveal the fragment's error view, which CommentRetryClickListener hides
 * again. handleJsPrompt turns the page's like-result codes into toasts or the login screen.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalnodex.mall.activity.HPLoginActivity;

class CommentDetailsWebViewClient extends WebViewClient {

    final HPCommentDetailsFragment fragment;
    CommentDetailsWebViewClient(HPCommentDetailsFragment fragment) {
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
        // Only URLs starting with http, which includes https, are rewritten. The text before the
        // first colon is replaced, so "https:..." becomes "jalnodex:..." and everything from the
        // colon on is kept.
        if (url.startsWith("http")) {
            String newUrl = "jalnodex" + url.substring(url.indexOf(":"), url.length());
            Intent intent = new Intent();
            intent.setData(Uri.parse(newUrl));
            fragment.startActivity(intent);
        }
        // Returning true for every URL means the WebView itself never navigates; links not
        // starting with http are simply dropped.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 根据网页返回的点赞结果提示用户：-1 已点赞过，-2 不能给自己点赞，-3 跳转登录
     * @param view
     * @param url
     * @param message
     * @param result
     * @return
     */
    public boolean handleJsPrompt(WebView view, String url, String message,
                                   JsResult result) {
        if ("-1".equals(message)){
            Toast.makeText(fragment.context, "你已经点赞过了~", Toast.LENGTH_SHORT).show();
        }else if ("-2".equals(message)){
            Toast.makeText(fragment.context, "不能为自己的回复点赞~", Toast.LENGTH_SHORT).show();
        }else if("-3".equals(message)){
            fragment.startActivity(new Intent(fragment.context, HPLoginActivity.class));
        }
        // The prompt is confirmed for every message, including unknown ones, so the page's prompt
        // call returns.
        result.confirm();
        return true;
    }
}
