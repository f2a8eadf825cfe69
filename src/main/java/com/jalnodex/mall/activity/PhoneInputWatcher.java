/*
 * Watches the phone-number field on the find-password screen and restyles the get-code button as
 * the text changes.
 */
package com.jalnodex.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnodex.mall.R;
import com.jalnodex.mall.util.NetworkUtils;

/**
 * 输入框文本变化监听器
 */
class PhoneInputWatcher implements TextWatcher {

	final HPFindPasswordActivity activity;

	PhoneInputWatcher(HPFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence str, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence str, int start, int before, int count) {
		// The whole field text is checked again on every change, not just the changed span. A
		// valid number gets the purple selector background and anything else gets the gray one;
		// only the background changes here.
		if (!NetworkUtils.isPhoneNumber(activity.phoneEdit.getText().toString())) {
			activity.getCodeButton.setBackgroundResource(R.drawable.btn_gray);
		} else {
			activity.getCodeButton.setBackgroundResource(R.drawable.btn_selector_purple_solid);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
}
