/*
 * Forwards taps to activity.sendCode, which does the request.
 */
package com.jalnodex.mall.activity;

import android.view.View;

/**
 * Get-code button on the register screen.
 */
class RegisterCodeClickListener implements View.OnClickListener {

	final HPRegisterActivity activity;

	RegisterCodeClickListener(HPRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendCode();
	}
}
