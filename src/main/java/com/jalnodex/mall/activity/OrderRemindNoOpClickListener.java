/*
 * Click listener for the order-reminder screen whose onClick body is empty, so clicks on views
 * given this listener have no effect.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRemindNoOpClickListener implements View.OnClickListener {
    final HPOrderStateRemindActivity activity;

    OrderRemindNoOpClickListener(HPOrderStateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
