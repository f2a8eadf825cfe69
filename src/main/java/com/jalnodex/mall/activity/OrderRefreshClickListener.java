/*
 * Passes a tap on the refresh control to the order details screen's refresh method, which holds
 * the reload logic.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderRefreshClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderRefreshClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }

}
