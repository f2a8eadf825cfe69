/*
 * Web view client for the generic web page fragment: turns image loading on once a page finishes
 * and routes link clicks out of the WebView.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
	final HPMyWebViewFragment fragment;

	MyWebViewClient(HPMyWebViewFragment fragment) {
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

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// hand web links to the app by swapping the scheme for "jalnodex"
		if (url.startsWith("http")) {
			String prefix = url.startsWith("https") ? "https" : "http";
			String content = "jalnodex"
					+ url.substring(url.indexOf(prefix) + prefix.length(),
							url.length());
			Intent intent = new Intent();
			intent.setData(Uri.parse(content));
			fragment.startActivity(intent);
		}
		// True for every URL, so the WebView never navigates by itself; links not starting with
		// "http" get no handling at all.
		return true;
	}

}
