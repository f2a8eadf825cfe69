/*
 * Returning true after loadUrl in shouldOverrideUrlLoading keeps each clicked link inside the same
 * WebView instead of handing it elsewhere.
 */
package com.jalnodex.mall.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 详情标签里的网页：点到的链接仍在本页打开
 */
class DrugWebViewClient extends WebViewClient {

	final HPDrugDetailsWebFragment fragment;

	DrugWebViewClient(HPDrugDetailsWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
