package com.jalnodex.mall.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down and pull-up both run the same load, each time through a new LoadMoreTask created on the
 * fragment.
 */
class ProductCategoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final HPProductCategoryFragment fragment;
    ProductCategoryRefreshListener(HPProductCategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.new LoadMoreTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.new LoadMoreTask().execute();
    }
}
