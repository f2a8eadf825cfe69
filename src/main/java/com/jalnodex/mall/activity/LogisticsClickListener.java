/*
 * Opens the logistics info screen for the order being shown. It passes the shipping id, the
 * invoice number as postid, and the shipping name, all taken from the loaded order detail.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

class LogisticsClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    LogisticsClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    // 点击查看物流信息
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                HPLogisticsInfoActivity.class);
        // Requires orderDetail to have been loaded on the activity; its fields are read at tap
        // time, not when the listener is created.
        intent.putExtra("shippingid", activity.orderDetail.getData()
                .getShopCartInfo().getShippingId());
        intent.putExtra("postid",
                activity.orderDetail.getData().getShopCartInfo().getInvoiceNo());
        intent.putExtra("shippingname", activity.orderDetail.getData()
                .getShopCartInfo().getShippingName());
        activity.startActivity(intent);
    }

}
