/*
 * Negative button of the order reminder dialog screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRemindHomeClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindHomeClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The action runs before finish, so it still sees a live activity.
        this.activity.performNegativeAction();
        this.activity.finish();
    }
}
