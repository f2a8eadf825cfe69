/*
 * Routes a successful JSON answer to a BaseAutoSwitchFragment. The fragment parses it for its
 * current refreshMode, and that result decides whether onLoadData runs and which load state is
 * shown.
 */
package com.jalnodex.mall.base;

import com.android.volley.Response;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.LoadState;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;

import org.json.JSONObject;

@SuppressWarnings("all")
class AutoSwitchResponseListener implements Response.Listener<JSONObject> {
    final BaseAutoSwitchFragment fragment;

    AutoSwitchResponseListener(BaseAutoSwitchFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        // When parseResponse returns false, onLoadData is skipped and only the no-data state is
        // shown, whatever the mode.
        if (fragment.parseResponse(json, fragment.refreshMode)) {
            if (fragment.refreshMode == RefreshMode.PULL_DOWN
                    || fragment.refreshMode == RefreshMode.PULL_UP) {
                fragment.onLoadData(fragment.refreshMode);
            } else {
                // For modes other than the two pulls, onLoadData runs first and the OK state is
                // shown after it.
                fragment.onLoadData(fragment.refreshMode);
                fragment.showState(LoadState.STATE_OK);
            }
        } else {
            fragment.showState(LoadState.STATE_NODATA);
        }
    }
}
