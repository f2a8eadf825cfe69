/*
 * Handles the feedback screen's back button, the switch between the opinion and history tabs, and
 * the submit button.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * 意见反馈OnClick监听器
 * 意见反馈列表历史反馈列表
 */
class FeedbackClickListener implements View.OnClickListener {

	final HPFeedbackActivity activity;

	FeedbackClickListener(HPFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		//点击后退
		case R.id.ll_feedback_back:
			activity.finish();
			break;
		//切换意见反馈列表
		case R.id.tv_opinion_feedback:
			// isOpinionMode is set before showCurrentTab is called, so the tab switch sees the new
			// mode.
			activity.isOpinionMode = true;
			activity.showCurrentTab();
			break;
		//切换历史反馈列表
		case R.id.tv_history_feedback:
			activity.isOpinionMode = false;
			activity.showCurrentTab();
			break;
		//根据提交按钮的文字决定是否提交反馈
		case R.id.tv_feedback_submit:
			// What submit does depends on the button's current label. Only the submit text calls
			// submitFeedback on the opinion fragment, and any other label does nothing.
			if ("提交".equals(activity.submitButton.getText().toString())) {
				activity.opinionFragment.submitFeedback();
			} else if ("".equals(activity.submitButton.getText().toString())) {
			}
			break;
		}
		
	}

}
