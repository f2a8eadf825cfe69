/*
 * Routes a successful JSON answer to a BaseSwitchFragmentActivity. The activity parses it for its
 * loadType, and that result decides whether onLoadData runs and which state is shown.
 */
package com.jalnodex.mall.base;

import com.android.volley.Response;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.base.BaseSwitchFragmentActivity.LoadState;

import org.json.JSONObject;

@SuppressWarnings("all")
class SwitchResponseListener implements Response.Listener<JSONObject> {
    final BaseSwitchFragmentActivity activity;

    SwitchResponseListener(BaseSwitchFragmentActivity activity) {
        this.activity = activity;
    }

    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        if (activity.parseResponse(json, activity.loadType)) {
            if (activity.loadType == RefreshMode.PULL_DOWN
                    || activity.loadType == RefreshMode.PULL_UP) {
                activity.onLoadData(activity.loadType);
            } else {
                // For example, with FIRST_LOAD and a true parse, onLoadData runs and then
                // showState(STATE_OK) calls createContentFragment, which in the list activity
                // builds the list.
                activity.onLoadData(activity.loadType);
                activity.showState(LoadState.STATE_OK);
            }
        } else {
            // A false parse result skips onLoadData and shows the no-data view, even during a
            // pull.
            activity.showState(LoadState.STATE_NODATA);
        }
    }
}
