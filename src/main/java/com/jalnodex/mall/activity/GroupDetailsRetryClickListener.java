/*
 * Retry handler for group details. It hides the error view, then reloads only the web view of the
 * tab recorded in currentTab.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class GroupDetailsRetryClickListener implements View.OnClickListener {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsRetryClickListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.errorView.setVisibility(View.GONE);
		// Uses the values 1 to 3 set by GroupDetailsClickListener. Any other value hides the error
		// view but reloads nothing.
		switch (activity.currentTab) {
		case 1:
			activity.allWebView.loadUrl(activity.allUrl);
			break;
		case 2:
			activity.freshWebView.loadUrl(activity.freshUrl);
			break;
		case 3:
			activity.essenceWebView.loadUrl(activity.essenceUrl);
			break;
		}
	}
}
