/*
 * Closes HPGoddnessGuideFragmentActivity when its back view is clicked. Clicks from any other view
 * id fall through the switch and are ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * 女神导购事件监听器
 */
class GoddnessGuideClickListener implements View.OnClickListener {

	final HPGoddnessGuideFragmentActivity activity;

	GoddnessGuideClickListener(HPGoddnessGuideFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_goddness_back:
			activity.finish();
			break;
		}
	}

}
