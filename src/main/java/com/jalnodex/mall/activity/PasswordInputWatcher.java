/*
 * Recolours the find-password submit button as the user types. It is gray while the new-password
 * field is empty and purple otherwise.
 */
package com.jalnodex.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnodex.mall.R;

class PasswordInputWatcher implements TextWatcher {

	final HPFindPasswordActivity activity;

	PasswordInputWatcher(HPFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence str, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence str, int start, int before, int count) {
		// Reads newPasswordEdit itself, not str, so the check holds whichever field this watcher
		// is attached to. A single space counts as non-empty.
		if ("".equals(activity.newPasswordEdit.getText().toString())) {
			// Only the background changes; the button's enabled state is not touched here.
			activity.submitButton.setBackgroundResource(R.drawable.btn_gray);
		} else {
			activity.submitButton.setBackgroundResource(R.drawable.btn_selector_purple_solid);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
