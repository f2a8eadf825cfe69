/*
 * Chrome client bound to a CQWebView; progress changes are only passed through to the default
 * WebChromeClient handling.
 */
package com.jalnodex.mall.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CQWebChromeClient extends WebChromeClient {
	
	final CQWebView              webView;

	CQWebChromeClient(CQWebView webView){
		this.webView = webView;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

}
