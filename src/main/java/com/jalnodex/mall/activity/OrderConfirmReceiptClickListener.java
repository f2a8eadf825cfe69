/*
 * Forwards a tap to activity.confirmReceipt on the order details screen; all of the work happens
 * there.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderConfirmReceiptClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderConfirmReceiptClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmReceipt();
    }

}
