/*
 * Bridges the pull-to-refresh list gestures to the letter fragment. A pull down and a pull up both
 * call requestLoad on the fragment's activeListener, and differ only in the RefreshMode they pass.
 */
package com.jalnodex.mall.fragment;

import android.widget.ListView;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HPMyLetterRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HPMyLetterFragment fragment;

    HPMyLetterRefreshListener(HPMyLetterFragment hpMyLetterFragment) {
        this.fragment = hpMyLetterFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // activeListener is read when the gesture fires, so it must be set before the first pull.
        this.fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_UP);
    }
}
