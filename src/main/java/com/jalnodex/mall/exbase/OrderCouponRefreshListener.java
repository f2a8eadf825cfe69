/*
 * Routes pull gestures on the order-coupon list to the fragment's activeListener as PULL_DOWN or
 * PULL_UP loads. A pull up also saves the first visible row and its top offset in savedPosition
 * and savedOffset, so the list can return there after the next page loads.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ListView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderCouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ExShowMyOrderCouponFragment fragment;
	
	OrderCouponRefreshListener(ExShowMyOrderCouponFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
		ListView listView = this.fragment.pullRefreshListView.getRefreshableView();
		this.fragment.savedPosition = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		// With no visible child, as in an empty list, the offset is 0.
		fragment.savedOffset = (v == null)? 0 : v.getTop();
	}
}
