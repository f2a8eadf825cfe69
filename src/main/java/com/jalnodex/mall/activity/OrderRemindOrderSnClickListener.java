/*
 * Positive button of the order reminder screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRemindOrderSnClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindOrderSnClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The action runs before finish, as with the negative button.
        this.activity.performPositiveAction();
        this.activity.finish();
    }
}
