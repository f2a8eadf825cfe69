/*
 * Handles the guide details header buttons. Back closes the activity, while share and cart each
 * ask the activity to open its popup menu. Any other view id is ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class GuideDetailsClickListener implements View.OnClickListener {
	
	final HPGuideDetailsActivity activity;
	
	GuideDetailsClickListener(HPGuideDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_guide_details_back:
			activity.finish();
			break;
		case R.id.rl_guide_details_share:
			activity.showShareMenu();
			break;
		case R.id.rl_guide_details_cart:
			activity.showCartMenu();
			break;
		default:
			break;
		}
	}
	
}
