/*
 * Back-button handler for the guide image viewer. A tap on the back view closes the activity;
 * other ids are ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class GuideImageDetailsClickListener implements View.OnClickListener {
	
	final HPGuideImageDetails activity;
	
	GuideImageDetailsClickListener(HPGuideImageDetails activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_guide_image_details_back:
			activity.finish();
			break;
		}
	}
}
