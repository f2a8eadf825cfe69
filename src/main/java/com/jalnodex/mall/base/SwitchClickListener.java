/*
 * Retries an activity's load when its view is clicked. If a network is available it calls loadData
 * with TOUCH_REFRESH; otherwise it shows a short network-failure toast and starts nothing.
 */
package com.jalnodex.mall.base;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.util.NetworkUtils;

@SuppressWarnings("all")
class SwitchClickListener implements View.OnClickListener {
    final BaseSwitchFragmentActivity activity;
    SwitchClickListener(BaseSwitchFragmentActivity activity) {
            this.activity = activity;
        }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.loadData(RefreshMode.TOUCH_REFRESH);
        } else {
            Toast.makeText(activity.context, "网络故障", Toast.LENGTH_SHORT).show();
        }
    }
}
