/*
 * Mirrors WebView load progress onto the activity's progress view for the fragment-based group
 * details screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GroupDetailsFragmentChromeClient extends WebChromeClient {
	
	final HPGroupDetailsFragmentActivity activity;
	
	GroupDetailsFragmentChromeClient(HPGroupDetailsFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Only a value of exactly 100 hides the view. Any lower value, such as the low values at
		// the start of a new load, shows it again.
		if (newProgress == 100) {
			activity.progressView.setVisibility(View.GONE);
		} else {
			activity.progressView.setVisibility(View.VISIBLE);
		}
	}
}
