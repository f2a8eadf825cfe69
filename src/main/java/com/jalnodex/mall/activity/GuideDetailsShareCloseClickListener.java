/*
 * Close-button handler for the share popup on the guide details screen. It dismisses the
 * activity's popupDialog, the same field the cart popup's close handler uses.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class GuideDetailsShareCloseClickListener implements View.OnClickListener {
	
	final HPGuideDetailsActivity activity;
	
	GuideDetailsShareCloseClickListener(HPGuideDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_share_close:
			activity.popupDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
