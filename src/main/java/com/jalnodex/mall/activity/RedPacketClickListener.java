/*
 * Handles the red packet screen's close and refresh icons: close finishes the activity, and
 * refresh reloads the data in TOUCH_REFRESH mode.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

class RedPacketClickListener implements View.OnClickListener {

    final HPMyRedPacketFragmentActivity activity;

    RedPacketClickListener(HPMyRedPacketFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.iv_refresh:
                // TOUCH_REFRESH tells loadData that this load was started by the user's tap on the
                // refresh icon.
                activity.loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
                break;
        }
    }

}
