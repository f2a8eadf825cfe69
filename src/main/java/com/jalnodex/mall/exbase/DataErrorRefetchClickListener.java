package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Refetches through the fragment's refreshMode; the mode passed is always TOUCH_REFRESH.
 */
class DataErrorRefetchClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorRefetchClickListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.refreshMode.load(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
    }
}
