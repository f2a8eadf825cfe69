package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Retries loading through the fragment's refreshMode, flagged as a touch refresh rather than a
 * pull.
 */
class DataErrorRefreshClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorRefreshClickListener(ExDefaultDataErrorFragment fragment){this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.refreshMode.load(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);

    }
}
