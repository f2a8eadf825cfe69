package com.jalnodex.mall.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ServiceHelpWebChromeClient extends WebChromeClient {

	final HPServiceHelpActivity activity;

	ServiceHelpWebChromeClient(HPServiceHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// refreshWebView.onRefreshComplete() is called only at 100 percent, not on partial progress.
		if (progress == 100) {
			activity.refreshWebView.onRefreshComplete();
		}
	}

}
