/*
 * Passes a tap on the pay control straight to the order details screen's pay method.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderPayClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderPayClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pay();
    }

}
