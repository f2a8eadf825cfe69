/*
 * Web view client for the community screen that keeps the web view from following links itself.
 * Every link is intercepted, and http or https links are rewritten to the jalnodex scheme and
 * handed to the system as an Intent. A load error stops the page and shows the activity's error
 * layout.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义WebViewClient，将http开头的URL转换为chunqu开头的Scheme后交由系统处理
 */
class CommunityWebViewClient extends WebViewClient {

	final HPCommunityFragmentActivity activity;

	CommunityWebViewClient(HPCommunityFragmentActivity activity) {
		super();
		this.activity = activity;
	}
	
    /**
     * 以http开头的URL替换为chunqu开头后用Intent打开，WebView本身不加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
        	String schemeUrl = "jalnodex" + url.substring(url.indexOf(":"), url.length());
        	Intent intent = new Intent();
        	intent.setData(Uri.parse(schemeUrl));
        	activity.startActivity(intent);
        }
        // Returning true for every url means the web view never loads a clicked link itself, and
        // links that do not start with http are dropped.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * onPageStarted开始页面加载
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
    /**
     * 网络异常时停止加载并显示错误页面
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    	// Stopping the load before showing errorLayout halts any further loading of the failed
    	// page.
    	webView.stopLoading();
    	activity.errorLayout.setVisibility(View.VISIBLE);
    }
	
}
