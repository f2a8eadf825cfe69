package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Retry tap on the network-error page reloads through refreshMode with TOUCH_REFRESH.
 */
class NetErrorRefreshClickListener implements View.OnClickListener {

    final ExDefaultNetErrorFragment fragment;

    NetErrorRefreshClickListener(ExDefaultNetErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.refreshMode.load(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
    }
}
