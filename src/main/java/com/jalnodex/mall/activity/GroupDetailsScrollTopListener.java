/*
 * Attached as a click handler; each tap scrolls to the origin with animation, the same reset each
 * tab switch performs.
 */
package com.jalnodex.mall.activity;

import android.view.View;

/**
 * Scrolls the pull-to-refresh content back to the top.
 */
class GroupDetailsScrollTopListener implements View.OnClickListener {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsScrollTopListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pullRefreshView.getRefreshableView().smoothScrollTo(0, 0);
	}
}
