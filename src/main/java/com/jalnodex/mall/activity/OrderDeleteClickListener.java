/*
 * Passes a tap on the delete control straight to the order details screen's deleteOrder method.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class OrderDeleteClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderDeleteClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    // 直接调用函数,删除订单
    @Override
    public void onClick(View v) {
        activity.deleteOrder();
    }

}
