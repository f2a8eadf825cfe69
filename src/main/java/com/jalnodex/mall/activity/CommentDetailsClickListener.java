/*
 * Handles clicks on the comment-details screen, dispatching by view id. Back closes the activity,
 * and report asks the shared ListScrollHelper to show a report for the activity's url.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.util.ListScrollHelper;

/**
 * 论坛评论详情的OnClick监听器
 */
class CommentDetailsClickListener implements View.OnClickListener {

	final HPCommentDetailsFragmentActivity activity;

	CommentDetailsClickListener(HPCommentDetailsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.ll_comment_details_back:
			activity.finish();
			break;
		//举报
		case R.id.ll_comment_details_report:
			// Only activity.context and activity.url are passed; the second argument is given as
			// null.
			ListScrollHelper.getInstance().showReport(activity.context, null, activity.url);
			break;
		}
	}
	
}
