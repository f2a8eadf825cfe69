/*
 * Click handler for the order-reminder screen that runs the activity's neutral action and then
 * finishes the activity, whichever view was clicked.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRemindNeutralClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindNeutralClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.performNeutralAction();
        this.activity.finish();
    }
}
