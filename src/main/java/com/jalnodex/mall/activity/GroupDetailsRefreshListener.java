/*
 * Pull-to-refresh handler for group details. It reloads all three tab web views from their stored
 * URLs, not only the one currently visible.
 */
package com.jalnodex.mall.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GroupDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsRefreshListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.allWebView.loadUrl(activity.allUrl);
		activity.freshWebView.loadUrl(activity.freshUrl);
		activity.essenceWebView.loadUrl(activity.essenceUrl);
	}
}
