/*
 * Keeps one chosen coupon for an order. Ticking a box makes its row the fragment's checked
 * position and saves that coupon's id, limit, amount and title through CouponPrefs; unticking
 * resets the position and clears the saved coupons.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.CheckBox;

import com.jalnodex.mall.CouponPrefs;
import com.jalnodex.mall.bean.MyOrderCouponBean;

class CouponCheckChangeListener implements View.OnClickListener {
	final ExShowMyOrderCouponFragment.CouponAdapter adapter;
	
	CouponCheckChangeListener(ExShowMyOrderCouponFragment.CouponAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// A CheckBox toggles before its click listener runs, so isChecked already gives the new
		// state.
		if(((CheckBox)v).isChecked()) {
			// 记录选中的位置并保存该优惠券信息
			adapter.fragment.checkedPosition = (Integer) v.getTag();
			MyOrderCouponBean.OrderCouponInfo orderCouponInfo = this.adapter.fragment.orderCoupon.getData().getAvaiList().get(adapter.fragment.checkedPosition);
			CouponPrefs.saveCouponValue(adapter.context, "coupon_id", orderCouponInfo.getCouponId());
			CouponPrefs.saveCouponValue(adapter.context, "limit_max", orderCouponInfo.getLimitMax());
			CouponPrefs.saveCouponValue(adapter.context, "amount", orderCouponInfo.getAmount());
			CouponPrefs.saveCouponValue(adapter.context, "title", orderCouponInfo.getTitle());
		}else {
			// 设置为-1，列表没有为-1的position所以不会有选中
			adapter.fragment.checkedPosition = -1; 
			CouponPrefs.clearCoupons(adapter.context);
		}
		// Every row is redrawn against the new checkedPosition.
		adapter.notifyDataSetChanged();
	}
}
