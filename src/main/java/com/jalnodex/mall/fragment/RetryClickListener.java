/*
 * Hides the post-details error layout and asks the fragment to load the page again.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final HPPostDetailsFragment fragment;
	
	RetryClickListener(HPPostDetailsFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.loadPage();
	}

}
