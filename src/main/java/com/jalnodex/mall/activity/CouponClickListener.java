/*
 * Handles the coupon screen's back button and its two-part switch between available and
 * unavailable coupons. Each tab click swaps the pressed and normal backgrounds and the white and
 * purple text colours of the two tabs. It then sets activity.isUsed and reloads with
 * TOUCH_REFRESH.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * 优惠券的OnClick事件监听器
 */
class CouponClickListener implements View.OnClickListener {

	final HPCouponActivity activity;

	CouponClickListener(HPCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.ll_coupon_back:
			activity.finish();
			break;
		//可用优惠券
		case R.id.tv_conpon_available:
			activity.availableText.setBackgroundResource(R.drawable.bg_selector_left_press);
			activity.unavailableText.setBackgroundResource(R.drawable.bg_selector_right_normal);
			activity.availableText.setTextColor(Color.parseColor("#ffffff"));
			activity.unavailableText.setTextColor(Color.parseColor("#8a1dfa"));
			// false marks the available tab as selected. It is set before loadData is called, so
			// the new state is in place when the reload starts.
			activity.isUsed = false;
			activity.loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
			break;
		//不可用优惠券
		case R.id.tv_coupon_unavailable:
			activity.availableText.setBackgroundResource(R.drawable.bg_selector_left_normal);
			activity.unavailableText.setBackgroundResource(R.drawable.bg_selector_right_press);
			activity.availableText.setTextColor(Color.parseColor("#8a1dfa"));
			activity.unavailableText.setTextColor(Color.parseColor("#ffffff"));
			// true marks the unavailable tab; this branch mirrors the one above with the styles
			// reversed.
			activity.isUsed = true;
			activity.loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
			break;
		}
	}
	
}
