/*
 * Dispatches clicks on the order confirmation screen by view id. The payment rows click a radio
 * and record a pay id, show-more expands the product list, and the address rows open the address
 * form. Submit places the order, and the coupon row opens coupons or login. The flags written here
 * live on the fragment and are read later, such as payId in the order submit response handler.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPLoginActivity;
import com.jalnodex.mall.activity.HPOrderCouponActivity;
import com.jalnodex.mall.activity.HPQQWriteAddressInfoActivity;

class OrderConfirmClickListener implements View.OnClickListener {
    final ExShowOrderConfirmFragment fragment;

    OrderConfirmClickListener(ExShowOrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wxpay:
                // performClick checks the radio as a real tap would and runs any click listener it
                // has; payChosen records that some payment row was picked.
                fragment.wxpayRadio.performClick();
                fragment.payChosen = true;
                //判断点击的是那个pay_id
                fragment.payId = 9;
                break;

            case R.id.rl_alipay:
                fragment.alipayRadio.performClick();
                fragment.payChosen = true;
                //判断点击的是那个pay_id
                fragment.payId = 5;
                break;

            case R.id.rl_hdfk:
                fragment.hdfkRadio.performClick();
                fragment.payChosen = true;
                //判断点击的是那个pay_id
                fragment.payId = 1;
                break;


            case R.id.btn_show_more:
                fragment.moreView.setVisibility(View.GONE);
                fragment.showAll = true;
                // The showAll flag only shows once the adapter redraws, so the notify must come
                // after setting it.
                fragment.adapter.notifyDataSetChanged();
                break;

            case R.id.rl_select_address: // 选择地址
            case R.id.rl_detail_address: // 填写地址
                Intent intent = new Intent(fragment.context,
                        HPQQWriteAddressInfoActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.btn_submit_order: // 提交订单
                fragment.submitOrder();
                break;

            case R.id.rl_yh: // 选择优惠券
                // A missing uid in preferences opens the login screen instead, and the coupon
                // screen is not shown.
                if (PreferenceHelper.getUserField("uid") != null) {//判断是否登录
                    Intent coupon = new Intent(fragment.context, HPOrderCouponActivity.class);
                    fragment.startActivity(coupon);
                } else {
                    Intent intentLogin = new Intent(fragment.context,
                            HPLoginActivity.class);
                    fragment.startActivity(intentLogin);
                }
                break;
            default:
                break;
        }

    }
}
