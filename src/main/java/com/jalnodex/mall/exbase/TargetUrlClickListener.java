/*
 * Opens the target URL of the primary category currently selected in the fragment, through an
 * Intent that carries only that URI.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TargetUrlClickListener implements View.OnClickListener {
	final ExShowCategoryFragment fragment;

	TargetUrlClickListener(ExShowCategoryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Read at click time, so it follows later selection changes; primaryCates must be non-null
		// and selectedIndex in range.
		String targetUrl = fragment.primaryCates.get(fragment.selectedIndex).getTargetUrl();
		Intent intent = new Intent();
		intent.setData(Uri.parse(targetUrl));
		fragment.startActivity(intent);
	}
}
