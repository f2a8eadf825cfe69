/*
 * Closes the opinion-feedback fragment's dialog on any click and does nothing else.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final HPOpinionFeeedbackFragment fragment;
	
	DismissClickListener(HPOpinionFeeedbackFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}

}
