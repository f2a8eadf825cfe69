/*
 * Tracks page loading for the reply-me web view. When a page finishes, it turns on automatic image
 * loading and closes the progress dialog. On a load error, it closes the dialog and shows the
 * error overlay.
 */
package com.jalnodex.mall.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReplyMeWebViewClient extends WebViewClient {

	final HPReplyMeFragmentActivity activity;

	ReplyMeWebViewClient(HPReplyMeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webView.getSettings().setLoadsImagesAutomatically(true);
		activity.dismissProgressDialog();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Only the default behaviour runs when a page starts.
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.dismissProgressDialog();
		activity.errorView.setVisibility(View.VISIBLE);
	}

}
