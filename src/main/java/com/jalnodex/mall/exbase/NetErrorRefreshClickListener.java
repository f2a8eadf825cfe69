package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Retry tap on the network-error page reloads through the host's activeListener with TOUCH_REFRESH.
 */
class NetErrorRefreshClickListener implements View.OnClickListener {

    final ExDefaultNetErrorFragment fragment;

    NetErrorRefreshClickListener(ExDefaultNetErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
    }
}
