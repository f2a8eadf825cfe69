/*
 * Opens TestPicActivity from the feedback pick dialog with "feed_back" as its "tag" extra, then
 * closes the dialog.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.choosepicture.TestPicActivity;

class TestPicClickListener implements View.OnClickListener {
	final HPOpinionFeeedbackFragment fragment;
	
	TestPicClickListener(HPOpinionFeeedbackFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context,
				TestPicActivity.class);
		intent.putExtra("tag", "feed_back");
		fragment.startActivity(intent);

		fragment.dialog.dismiss();
	}

}
