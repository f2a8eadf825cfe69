/*
 * Retry handler for the about page: it hides the error view, then reloads the fixed about-page
 * address in the activity's web view.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class AboutUsRetryClickListener implements View.OnClickListener {
	
	final HPAboutUsActivity activity;
	
	AboutUsRetryClickListener(HPAboutUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.errView.setVisibility(View.GONE);
		activity.webView.loadUrl("http://m.shop.example/index.php?s=/Home/About/index");
	}
}
