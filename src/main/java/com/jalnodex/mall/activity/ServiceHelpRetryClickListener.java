/*
 * Retry on the service-help error overlay: it hides the overlay first, then calls initWebView to
 * load the page again.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class ServiceHelpRetryClickListener implements View.OnClickListener {

	final HPServiceHelpActivity activity;

	ServiceHelpRetryClickListener(HPServiceHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    activity.errorView.setVisibility(View.GONE);
        activity.initWebView();
	}

}
