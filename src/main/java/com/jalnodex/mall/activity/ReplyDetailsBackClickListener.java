/*
 * Closes the reply-details activity when its back area is tapped. Clicks from any other view
 * sharing this listener are ignored by the switch.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class ReplyDetailsBackClickListener implements View.OnClickListener {

	final HPReplyDetailsFragmentActivity activity;

	ReplyDetailsBackClickListener(HPReplyDetailsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_reply_details_back:
				activity.finish();
				break;
		}
	}

}
