/*
 * Handles the back and favorite buttons on the drug-details screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * 药物详情的OnClick监听器
 */
class DrugDetailsClickListener implements View.OnClickListener {

	final HPDrugDetailsActivity activity;

	DrugDetailsClickListener(HPDrugDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.ll_drug_details_back:
			activity.finish();
			break;
		//收藏
		case R.id.ll_drug_details_favorite:
			// Each click flips notFavorited. The pressed icon is shown when the flag becomes
			// false, and the normal icon when it becomes true.
			if (activity.notFavorited) {
				activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_press);
				activity.notFavorited = false;
			} else {
				activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_normal);
				activity.notFavorited = true;
			}
			break;
		}
	}
	
}
