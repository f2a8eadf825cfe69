/*
 * Handles clicks on the customer-service screen. Back closes it, the help and feedback rows open
 * app screens, and the phone row starts an ACTION_CALL Intent.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnodex.mall.R;

/**
 * 客服中心OnClick监听器
 */
class CustomerServiceClickListener implements View.OnClickListener {

	final HPCustomerServiceActivity activity;

	CustomerServiceClickListener(HPCustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_service_back:
			activity.finish();
			break;
		case R.id.rl_service_help:
			activity.startActivity(new Intent(activity.context, HPServiceHelpActivity.class));
			break;
		case R.id.rl_service_phone:
			// ACTION_CALL places the call directly without showing the dialer first, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(""));
			activity.startActivity(intent);
			break;
		case R.id.rl_service_feedback:
			activity.startActivity(new Intent(activity.context, HPQQFeedbackActivity.class));
			break;
		}
	}
	
}
