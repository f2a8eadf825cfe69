/*
 * Web view callbacks for the about-us screen of HPAboutUsActivity. Once a page finishes, they turn
 * on automatic image loading on the activity's web view. On a load error, they blank that view and
 * reveal the activity's error view.
 */
package com.jalnodex.mall.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView监听器
 */
class AboutUsWebViewClient extends WebViewClient {

	final HPAboutUsActivity activity;

	AboutUsWebViewClient(HPAboutUsActivity activity) {
		super();
		this.activity = activity;
	}
	
    /**
     * 页面载入完成后开启图片自动加载
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Image loading is switched on only after the page has finished, so any earlier setting of
        // this flag on activity.webView holds until then.
        activity.webView.getSettings().setLoadsImagesAutomatically(true);
    }

    /**
     * onPageStarted开始页面加载
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
    /**
     * 网络异常时清空Webview内容并显示错误页面
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Loading an empty HTML string replaces whatever partial content was shown before the
        // error view is made visible.
        activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        activity.errView.setVisibility(View.VISIBLE);
    }
	
}
