/*
 * Retries loading from the data error screen: a click asks the fragment's active listener to load
 * again in touch-refresh mode.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.base.BaseAutoSwitchFragment;

class DataErrorRetryListener implements View.OnClickListener {
    final ExDefaultDataErrorFragment fragment;

    DataErrorRetryListener(ExDefaultDataErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When no listener is attached, the click is ignored.
        if (fragment.activeListener != null) {
            fragment.activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
        }
    }
}
