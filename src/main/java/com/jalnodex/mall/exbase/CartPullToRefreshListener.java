/*
 * Routes pull gestures on the cart list to the fragment's activeListener as PULL_DOWN or PULL_UP
 * load requests.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CartPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

    final ExMyShoppingCartFragment fragment;

    CartPullToRefreshListener(ExMyShoppingCartFragment fragment) {this.fragment = fragment;}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
        ListView listView = fragment.refreshListView.getRefreshableView();
        // Stores the first visible position and the pixel top of the first child on the fragment.
        // The top is negative when that child is partly scrolled off, and 0 is stored when the
        // list has no children.
        fragment.savedFirstPosition = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        fragment.savedOffset = (v == null) ? 0 : v.getTop();
    }
}
