/*
 * Long-press handler for the fragment-based group details screen. Returning true marks each long
 * press as handled, so the view runs no default long-press action.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class GroupDetailsFragmentLongClickListener implements View.OnLongClickListener {
	
	final HPGroupDetailsFragmentActivity activity;
	
	GroupDetailsFragmentLongClickListener(HPGroupDetailsFragmentActivity activity) {
		this.activity = activity;
	}

	// Consume the long press
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
