/*
 * Retry for the reply-me page. It hides the error overlay before initWebView reloads, so a
 * successful load is not covered by the overlay.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class ReplyMeRetryClickListener implements View.OnClickListener {

	final HPReplyMeFragmentActivity activity;

	ReplyMeRetryClickListener(HPReplyMeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.errorView.setVisibility(View.GONE);
		activity.initWebView();
	}

}
