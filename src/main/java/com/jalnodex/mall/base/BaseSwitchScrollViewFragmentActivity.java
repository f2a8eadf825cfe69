/*
 * Adapts the switching activity to a pull-to-refresh scroll view whose single child comes from
 * createContentView. The fragment is created on first use with the subclass's pull mode. It
 * receives its refresh listener and content view when it attaches, not when it is built. A pull
 * gesture calls the subclass hook and then loads in that mode; a finished load only calls
 * completeRefresh.
 */
package com.jalnodex.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.fragment.PullToRefreshScrollViewFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

@SuppressWarnings("all")
public abstract class BaseSwitchScrollViewFragmentActivity extends
        BaseSwitchFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    private PullToRefreshScrollViewFragment scrollFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract void loadMore();

    protected abstract void refreshData();

    protected abstract View createContentView();

    protected abstract PullToRefreshBase.Mode getPullMode();

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Only the fragment this activity created gets the refresh listener, along with a new view
        // from createContentView on each attach.
        if (fragment instanceof PullToRefreshScrollViewFragment && fragment == scrollFragment) {
            scrollFragment.setOnRefreshListener(this);
            scrollFragment.setContentView(createContentView());
        } else if (fragment instanceof PullToRefreshScrollViewFragment) {
            // One restored after re-creation attaches before createContentFragment runs and before any data
            // is loaded: it gets an empty view, and the first load's loading state replaces it.
            ((PullToRefreshScrollViewFragment) fragment).setContentView(new View(this));
        }
    }

    @Override
    protected Fragment createContentFragment() {
        if (scrollFragment == null) {
            scrollFragment = PullToRefreshScrollViewFragment
                    .newInstance(getPullMode());
        }

        return scrollFragment;
    }

    @Override
    protected void onLoadData(RefreshMode loadType) {
        // Nothing is rebuilt after a load, and completeRefresh is skipped while no fragment has
        // been created yet, as on the first load before STATE_OK.
        if (scrollFragment != null) {
            scrollFragment.completeRefresh();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshData();
        loadData(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // loadMore runs before loadData, so its changes are in place when createRequestInfo builds
        // the next request.
        loadMore();
        loadData(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
    }

}
