/*
 * Handles the service-help screen's buttons. Close finishes the activity. Refresh hides the error
 * overlay before reloading through initWebView, so a good reload is not hidden behind the old
 * error.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class ServiceHelpClickListener implements View.OnClickListener {

	final HPServiceHelpActivity activity;

	ServiceHelpClickListener(HPServiceHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.iv_refresh:
                activity.errorView.setVisibility(View.GONE);
                activity.initWebView();
                break;
		}
	}

}
