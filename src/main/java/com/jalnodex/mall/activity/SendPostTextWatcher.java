/*
 * Colours the post screen's submit text purple while the watched field has any text, and grey when
 * it is empty. It changes only the colour, not whether submit can be clicked.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SendPostTextWatcher implements TextWatcher {

	final HPSendPostActivity activity;

	SendPostTextWatcher(HPSendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!"".equals(s.toString())) {
			activity.submitText.setTextColor(Color.parseColor("#8a1dfa"));
		} else {
			activity.submitText.setTextColor(Color.parseColor("#999999"));
		}
	}

	@Override
	public void beforeTextChanged(
			CharSequence s,
			int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
