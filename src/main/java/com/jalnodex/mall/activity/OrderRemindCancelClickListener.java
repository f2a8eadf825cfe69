/*
 * Click handler for the order-reminder screen that runs the activity's negative action and then
 * finishes the activity, whichever view was clicked.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRemindCancelClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindCancelClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.performNegativeAction();
        this.activity.finish();
    }
}
