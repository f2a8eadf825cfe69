/*
 * Consumes long presses on the community screen. Returning true marks the event as handled, so no
 * default long-press action follows.
 */
package com.jalnodex.mall.activity;

import android.view.View;

/**
 * 消费长按事件，使长按不再生效
 *
 */
class CommunityLongClickListener implements View.OnLongClickListener {

	final HPCommunityFragmentActivity activity;

	CommunityLongClickListener(HPCommunityFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
