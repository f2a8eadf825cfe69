/*
 * Recolors the post-details send button on every text change so it stays in step with the comment
 * field.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
	final HPPostDetailsFragment fragment;
	
	CommentTextWatcher(HPPostDetailsFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s; text matching the fixed string turns the button
		// grey (#999999), any other text purple (#8a1dfa).
		if ("".equals(fragment.commentEdit.getText().toString())) 
			fragment.sendButton.setTextColor(Color.parseColor("#999999"));
		else 
			fragment.sendButton.setTextColor(Color.parseColor("#8a1dfa"));
	}

}
