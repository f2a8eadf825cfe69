package com.jalnodex.mall.activity;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the pull-to-refresh content back to the top. The refreshable view is cast to ScrollView.
 */
class GroupDetailsScrollTopListener implements View.OnClickListener {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsScrollTopListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((ScrollView) activity.pullRefreshView.getRefreshableView()).smoothScrollTo(0, 0);
	}
}
