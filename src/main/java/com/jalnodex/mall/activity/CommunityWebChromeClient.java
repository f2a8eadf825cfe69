/*
 * Web chrome client for the community screen whose progress callback has an empty body. Load
 * progress is therefore ignored instead of getting the default handling.
 */
package com.jalnodex.mall.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 社区页面的WebChromeClient，不处理加载进度
 *
 */
class CommunityWebChromeClient extends WebChromeClient {

	final HPCommunityFragmentActivity activity;

	CommunityWebChromeClient(HPCommunityFragmentActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
	
}
