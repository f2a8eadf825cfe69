/*
 * Close-button handler for the cart popup on the guide details screen. It dismisses the activity's
 * popupDialog, the same field the share popup's close handler dismisses.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class GuideDetailsCartCloseClickListener implements View.OnClickListener {
	
	final HPGuideDetailsActivity activity;
	
	GuideDetailsCartCloseClickListener(HPGuideDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_cart_close:
			activity.popupDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
