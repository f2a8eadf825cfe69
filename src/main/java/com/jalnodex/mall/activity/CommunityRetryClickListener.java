/*
 * Retry handler for the community screen's error view. It hides errorLayout and calls
 * setupWebView() on HPCommunityFragmentActivity to load the page again.
 */
package com.jalnodex.mall.activity;

import android.view.View;

/**
 * 加载错误页面的点击监听器：隐藏错误页面并重新载入
 *
 */
class CommunityRetryClickListener implements View.OnClickListener {

	final HPCommunityFragmentActivity activity;

	CommunityRetryClickListener(HPCommunityFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.errorLayout.setVisibility(View.GONE);
        //重新载入WebView
        activity.setupWebView();
	}

}
