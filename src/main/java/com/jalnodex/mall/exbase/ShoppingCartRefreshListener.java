/*
 * Links the pull-to-refresh cart list to loading. Pulling down requests a PULL_DOWN load; pulling
 * up requests a PULL_UP load and stores the list's scroll position in the fragment's saved fields.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ListView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShoppingCartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ExShowShoppingCartFragment fragment;

    ShoppingCartRefreshListener(ExShowShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
        // This fragment uses savedFirstPosition and savedTopOffset rather than the firstVisiblePos
        // and topOffset names the other lists use.
        ListView listView = fragment.refreshList.getRefreshableView();
        fragment.savedFirstPosition = listView.getFirstVisiblePosition();
        View child = listView.getChildAt(0);
        // An empty list stores 0; a first row 20 pixels above the top stores -20.
        fragment.savedTopOffset = child == null ? 0 : child.getTop();
    }
}
