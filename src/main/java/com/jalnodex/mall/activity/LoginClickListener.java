/*
 * Handles the login screen buttons. Back closes the screen, submit asks the activity to attempt
 * login, register opens registration, and forget opens password recovery.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;

class LoginClickListener implements View.OnClickListener {

	final HPLoginActivity activity;
	
	LoginClickListener(HPLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_login_back:
			activity.finish();
			break;
		case R.id.tv_register_submit:
			Intent intent = new Intent(activity.context, HPRegisterActivity.class);
			activity.startActivity(intent);
			// Finishing after starting registration means pressing back from registration does not
			// return to this login screen.
			activity.finish();
			break;
		case R.id.tv_login_submit:
			activity.attemptLogin();
			break;
		case R.id.tv_login_forget:
			// Reuses the intent variable declared in the register case; switch cases share one
			// scope.
			intent = new Intent(activity.context, HPFindPasswordActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
