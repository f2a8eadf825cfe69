/*
 * Adapts the switching activity to a pull-to-refresh list. The content state is one
 * PullToRefreshListViewFragment, built on first use from the subclass's pull mode, header, footer
 * and adapter. A pull down or up first calls the subclass hook and then loads in that mode. Each
 * finished load installs a fresh adapter and passes the mode to the list's onLoadComplete.
 */
package com.jalnodex.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.fragment.PullToRefreshListViewFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

@SuppressWarnings("all")
public abstract class BaseSwitchListFragmentActivity extends BaseSwitchFragmentActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {
    private PullToRefreshListViewFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View createHeaderView();

    protected abstract View createFooterView();

    protected abstract void loadMore();

    protected abstract void refreshData();

    protected abstract BaseAdapter createAdapter();

    protected abstract PullToRefreshBase.Mode getPullMode();

    @Override
    protected Fragment createContentFragment() {
        // The list fragment is built once and reused by every later STATE_OK switch; new data
        // reaches it through setAdapter, not through a new fragment.
        if (listFragment == null) {
            listFragment = PullToRefreshListViewFragment
                    .newInstance(getPullMode());
            listFragment.setItemClickListener(this);
            listFragment.setRefreshListener(this);
            listFragment.setLastItemVisibleListener(this);

            listFragment.setHeaderView(createHeaderView());
            listFragment.setFooterView(createFooterView());
            listFragment.setAdapter(createAdapter());
        }

        return listFragment;
    }

    @Override
    protected void onLoadData(RefreshMode loadType) {
        // On the first load, onLoadData runs before showState(STATE_OK), so the list is still null
        // here and its first adapter comes from createContentFragment instead.
        if (listFragment != null) {
            listFragment.setAdapter(createAdapter());
            listFragment.onLoadComplete(loadType);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refreshData runs before loadData, so any state it changes is already in place when
        // createRequestInfo builds the request.
        refreshData();
        loadData(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
    }

    public void refresh() {
        if (listFragment != null) {
            listFragment.setAdapter(createAdapter());
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMore();
        loadData(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
    }

}
