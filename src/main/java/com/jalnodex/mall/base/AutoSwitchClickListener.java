/*
 * Retries a fragment's load when its view is clicked. If a network is available it calls load with
 * TOUCH_REFRESH; otherwise it shows a short network-failure toast and starts nothing.
 */
package com.jalnodex.mall.base;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.util.NetworkUtils;

@SuppressWarnings("all")
class AutoSwitchClickListener implements View.OnClickListener {
    final BaseAutoSwitchFragment fragment;
    AutoSwitchClickListener(BaseAutoSwitchFragment fragment) {
            this.fragment = fragment;
        }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(fragment.context)) {
            fragment.load(RefreshMode.TOUCH_REFRESH);
        } else {
            Toast.makeText(fragment.context, "网络故障", Toast.LENGTH_SHORT).show();
        }
    }
}
