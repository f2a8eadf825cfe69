package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * Retry tap on the data-error page asks the host's activeListener to load with TOUCH_REFRESH.
 */
class DataErrorRetryClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorRetryClickListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
    }
}
