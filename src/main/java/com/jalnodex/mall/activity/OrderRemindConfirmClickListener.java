/*
 * Click handler for the order-reminder screen that runs the activity's positive action and then
 * finishes the activity, whichever view was clicked.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRemindConfirmClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindConfirmClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.performPositiveAction();
        this.activity.finish();
    }
}
