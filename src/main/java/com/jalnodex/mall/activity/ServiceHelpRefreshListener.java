package com.jalnodex.mall.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServiceHelpRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HPServiceHelpActivity activity;

	ServiceHelpRefreshListener(HPServiceHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
        // A pull reloads the page; the chrome client calls refreshWebView.onRefreshComplete() at 100 percent.
        activity.initWebView();
	}

}
