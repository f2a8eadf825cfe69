package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Reloads via the host's activeListener using TOUCH_REFRESH, the same as a retry tap.
 */
class DataErrorReloadClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorReloadClickListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
    }
}
