/*
 * Gives the search button two roles. With text entered, it opens the goods search for that
 * keyword; with an empty field, it closes the screen, matching the cancel label that
 * SearchTextWatcher sets.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

	final HPSearchFragmentActivity activity;

	SearchButtonClickListener(HPSearchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.searchInput.getText().toString().length() > 0) {
			Intent intent = new Intent(activity, HPQQSearchGoodsByWordFragmentActivity.class);
			intent.putExtra("keyword", activity.searchInput.getText().toString());
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}

}
