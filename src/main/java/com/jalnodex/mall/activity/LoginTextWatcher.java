/*
 * Restyles the login button as the input field changes: gray while the field is empty, purple with
 * white text once it has content.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.jalnodex.mall.R;

class LoginTextWatcher implements TextWatcher {
	
	final HPLoginActivity activity;
	
	LoginTextWatcher(HPLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads inputEdit directly instead of the changed text s, so the styling always follows
		// that field. Only colours and background change here; nothing sets whether the button is
		// enabled.
		if ("".equals(activity.inputEdit.getText().toString())) {
			activity.loginButton.setTextColor(Color.parseColor("#999999"));
			activity.loginButton.setBackgroundResource(R.drawable.btn_gray);
		} else {
			activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
			activity.loginButton.setBackgroundResource(R.drawable.btn_selector_purple_solid);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void afterTextChanged(Editable s) {}
}
