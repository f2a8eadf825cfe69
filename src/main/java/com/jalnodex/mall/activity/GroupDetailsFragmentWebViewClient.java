/*
 * WebView page callbacks for the fragment-based group details screen. Once each page finishes,
 * blocking of network images is turned off on the activity's web view. When a load error is
 * reported, loading is stopped.
 */
package com.jalnodex.mall.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GroupDetailsFragmentWebViewClient extends WebViewClient {
	
	final HPGroupDetailsFragmentActivity activity;
	
	GroupDetailsFragmentWebViewClient(HPGroupDetailsFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 需要显示图片,此处记得改上
		activity.webView.getSettings().setBlockNetworkImage(false);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only stops the view; no error view or message is shown from this callback.
		view.stopLoading();
	}
}
