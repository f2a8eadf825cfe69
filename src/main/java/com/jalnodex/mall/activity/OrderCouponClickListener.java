/*
 * Click handler for the coupon screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class OrderCouponClickListener implements View.OnClickListener {

    final HPOrderCouponActivity activity;

    OrderCouponClickListener(HPOrderCouponActivity activity) {
        this.activity = activity;
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        // Only ll_coupon_back is handled, and it closes the screen. Taps on any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.ll_coupon_back:
                activity.finish();
                break;
        }
    }

}
