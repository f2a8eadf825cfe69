package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Retries loading through the host's activeListener, flagged as a touch refresh rather than a
 * pull.
 */
class DataErrorRefreshClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorRefreshClickListener(ExDefaultDataErrorFragment fragment){this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);

    }
}
