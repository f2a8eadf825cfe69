/*
 * Starts a goods search using the keyword found at the tapped row's id in the activity's keywords
 * list.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final HPSearchFragmentActivity activity;

	SearchItemClickListener(HPSearchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View view, int position, long id) {
		// Negative ids, which list views give to header and footer rows, are skipped. The id, not
		// the position, indexes keywords.
		if (id >= 0) {
			String keyword = activity.keywords.get((int) id);
			Intent intent = new Intent(activity, HPQQSearchGoodsByWordFragmentActivity.class);
			intent.putExtra("keyword", keyword);
			activity.startActivity(intent);
		}
	}

}
