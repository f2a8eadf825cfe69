package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Refetches through the host's activeListener; the mode passed is always TOUCH_REFRESH.
 */
class DataErrorRefetchClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorRefetchClickListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
    }
}
