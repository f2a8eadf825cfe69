/*
 * Tells the group-details screen's progress helper that loading is done once the web view reports
 * progress 100; lower values are ignored.
 */
package com.jalnodex.mall.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 群组详情页面的WebChromeClient，加载进度到100时通知加载完成
 */
class GroupDetailsWebChromeClient extends WebChromeClient {

	final HPGroupDetailsActivity activity;

	GroupDetailsWebChromeClient(HPGroupDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressHelper.onLoadFinished();
		}
	}

}
