/*
 * Turns pull gestures on the coupon list into loads through the fragment's activeListener. A pull
 * up also records the first visible row and its top offset, so the list can return to that spot
 * once the next page arrives.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ListView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ExShowMyCouponFragment fragment;

	CouponRefreshListener(ExShowMyCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
		ListView listView = this.fragment.refreshListView.getRefreshableView();
		this.fragment.savedFirstPosition = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		// With no visible child, as in an empty list, the offset falls back to 0.
		this.fragment.savedOffset = (v == null)? 0 : v.getTop();
	}
}
