/*
 * Passes a tap on the service control to callService on the order details screen, handing it the
 * activity's context.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderServiceClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderServiceClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callService(activity.context);
    }

}
