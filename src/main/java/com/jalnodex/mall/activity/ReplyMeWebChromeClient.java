package com.jalnodex.mall.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ReplyMeWebChromeClient extends WebChromeClient {

	final HPReplyMeFragmentActivity activity;

	ReplyMeWebChromeClient(HPReplyMeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// refreshWebView.onRefreshComplete() is called only when loading reports 100 percent, not on partial
		// progress.
		if (progress == 100) {
			activity.refreshWebView.onRefreshComplete();
		}
	}

}
