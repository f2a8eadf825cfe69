/*
 * Opens the product comments screen for the shown order, keyed by its order_sn, then closes the
 * order details screen.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

class OrderCommentClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderCommentClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    // 评论
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, HPQQProductCommentsActivity.class);
        intent.putExtra("order_sn", activity.orderDetail.getData().getShopCartInfo()
                .getOrderSN());
        activity.startActivity(intent);
        // Because the details screen is finished after the comments screen starts, backing out of
        // comments does not return to it.
        activity.finish();
    }

}
