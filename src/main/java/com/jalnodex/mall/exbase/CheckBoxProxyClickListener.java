/*
 * Lets a click anywhere on a coupon row act like a tap on its check box. performClick toggles the
 * box and runs that box's own click listener.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxProxyClickListener implements View.OnClickListener {
	final ExShowMyOrderCouponFragment.CouponAdapter adapter;
	
	private final CheckBox checkBox;
	
	CheckBoxProxyClickListener(ExShowMyOrderCouponFragment.CouponAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onClick(View v) {
		checkBox.performClick();
	}
}
