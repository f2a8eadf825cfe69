/*
 * Closes the order-reminder screen when the view with id ll_order_remind_back is clicked; clicks
 * from any other view that shares this listener are ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class OrderRemindBackClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindBackClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_remind_back:
                this.activity.finish();
                break;
        }
    }
}
