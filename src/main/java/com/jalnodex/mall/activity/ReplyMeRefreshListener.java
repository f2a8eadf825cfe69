package com.jalnodex.mall.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReplyMeRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HPReplyMeFragmentActivity activity;

	ReplyMeRefreshListener(HPReplyMeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A pull reloads the page; the chrome client calls refreshWebView.onRefreshComplete() at 100 percent.
		activity.initWebView();
	}

}
