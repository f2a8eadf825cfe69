/*
 * Closes the feedback-details screen when the view with id ll_back is clicked; other ids are
 * ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * 反馈详情监听器
 */
class FeedbackDetailsClickListener implements View.OnClickListener {

	final HPFeedbackDetails activity;

	FeedbackDetailsClickListener(HPFeedbackDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.ll_back:
			activity.finish();
			break;
		}
	}

}
