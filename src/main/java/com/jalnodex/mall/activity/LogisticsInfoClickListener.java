/*
 * Back-button handler for the logistics screen. A tap on the back view closes the activity; other
 * view ids are ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class LogisticsInfoClickListener implements View.OnClickListener {
	
	final HPLogisticsInfoActivity activity;
	
	LogisticsInfoClickListener(HPLogisticsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_logistics_back:
			activity.finish();
			break;
		default:
			break;
		}
	}	
}
