/*
 * Handles the coupon list screen. Back closes it, and activate opens HPActivateCouponActivity. The
 * two tabs toggle showingUnavailable, which is then pushed to the coupon fragment before a
 * touch-refresh reload of the list.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

class MyAllCouponClickListener implements View.OnClickListener {
	
	final HPMyAllCouponActivity activity;
	
	MyAllCouponClickListener(HPMyAllCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_coupon_back:
			activity.finish();
			break;
		case R.id.tv_conpon_available:
			// The guard makes a tap on the tab already selected do nothing, so the list is not
			// restyled or reloaded again.
			if (activity.showingUnavailable) {
				activity.availableTab.setBackgroundResource(R.drawable.bg_selector_left_press);
				activity.unavailableTab.setBackgroundResource(R.drawable.bg_selector_right_normal);
				activity.availableTab.setTextColor(Color.parseColor("#ffffff"));
				activity.unavailableTab.setTextColor(Color.parseColor("#8a1dfa"));
				activity.showingUnavailable = false;
				// couponFragment can be null. The new flag is still stored on the activity, so the
				// tab choice is kept even without a fragment.
				if (activity.couponFragment != null) {
					activity.couponFragment.setShowUsed(activity.showingUnavailable);
				}
				// The flag is updated before the reload, so loadCoupons runs with the newly chosen
				// tab.
				activity.loadCoupons(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
			}
			break;
		case R.id.tv_coupon_unavailable:
			if (!activity.showingUnavailable) {
				activity.availableTab.setBackgroundResource(R.drawable.bg_selector_left_normal);
				activity.unavailableTab.setBackgroundResource(R.drawable.bg_selector_right_press);
				activity.availableTab.setTextColor(Color.parseColor("#8a1dfa"));
				activity.unavailableTab.setTextColor(Color.parseColor("#ffffff"));
				activity.showingUnavailable = true;
				if (activity.couponFragment != null) {
					activity.couponFragment.setShowUsed(activity.showingUnavailable);
				}
				activity.loadCoupons(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
			}
			break;
		case R.id.tv_coupon_activate:
			activity.startActivity(new Intent(activity.context, HPActivateCouponActivity.class));
			break;
		}
	}
}
