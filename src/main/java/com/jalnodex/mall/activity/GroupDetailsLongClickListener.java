/*
 * Long-press handler for the group details screen. Returning true consumes each long press, so the
 * view performs no default long-press action.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class GroupDetailsLongClickListener implements View.OnLongClickListener {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsLongClickListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}

	// Consume the long press
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
