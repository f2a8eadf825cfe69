/*
 * Starts the keyword goods search when the keyboard's search action is pressed with a non-empty
 * field. Other actions and empty input do nothing here.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final HPSearchFragmentActivity activity;

	SearchEditorActionListener(HPSearchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH && activity.searchInput.getText().toString().length() > 0) {
			Intent intent = new Intent(activity, HPQQSearchGoodsByWordFragmentActivity.class);
			intent.putExtra("keyword", activity.searchInput.getText().toString());
			activity.startActivity(intent);
		}
		// Returning false leaves the action unconsumed, so the editor still applies its own
		// default handling.
		return false;
	}

}
