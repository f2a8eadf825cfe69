/*
 * Reacts to a failed load in the switching activity. Pull-down and pull-up loads report back to
 * the OK-state fragment with null data, while any other load type switches the page to the
 * no-network state.
 */
package com.jalnodex.mall.exbase;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

class SwitchFragmentErrorListener implements Response.ErrorListener {
    final BaseExSwitchFragmentActivity activity;

    SwitchFragmentErrorListener(BaseExSwitchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (activity.loadType == BaseAutoSwitchFragment.RefreshMode.PULL_DOWN
                || activity.loadType == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
            // The OK fragment is found by the STATE_OK ordinal, so fragments must be stored in
            // PageState order.
            activity.fragments[BaseExSwitchFragmentActivity.PageState.STATE_OK.ordinal()]
                    .onLoadStateChanged(activity.loadType, null);
        }
        else {
            activity.showState(BaseExSwitchFragmentActivity.PageState.STATE_NONETWORK);
        }
    }
}
