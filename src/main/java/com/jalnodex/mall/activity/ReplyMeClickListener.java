/*
 * Handles the reply-me screen's header. The back area finishes the activity, and the settings area
 * opens HPNewMessageActivity on top while this screen stays in the back stack.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;

class ReplyMeClickListener implements View.OnClickListener {

	final HPReplyMeFragmentActivity activity;

	ReplyMeClickListener(HPReplyMeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_reply_me_back:
				activity.finish();
				break;
			case R.id.ll_reply_me_set:
				Intent intent = new Intent(activity.context, HPNewMessageActivity.class);
				activity.startActivity(intent);
				break;
		}
	}

}
