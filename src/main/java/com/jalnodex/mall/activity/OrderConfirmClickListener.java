package com.jalnodex.mall.activity;

import android.view.View;

class OrderConfirmClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderConfirmClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmReceipt();
    }

}
