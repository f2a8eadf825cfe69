/*
 * Forwards a tap on the cancel control to the order details screen's cancelOrder, so the request
 * logic stays in the activity.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderCancelClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderCancelClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelOrder();
    }

}
