/*
 * Routes taps on the personal home screen to the matching activity by view id. Orders, coupons,
 * posts and favourites first reread the stored uid and open the login screen when it is missing.
 * Red packets, settings, about, account info, customer service, register and login open directly.
 * The privacy-lock checkbox opens the privacy settings screen with a lock flag taken from its new
 * checked state.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;

class HomeClickListener implements View.OnClickListener {

    final HPMyHomeActivity activity;
    /**
     * Used only by the privacy-lock case; the other cases build their own intents inline.
     */
    Intent intent;
    /**
     * Read once at construction but not used by onClick. onClick rereads uid from preferences on
     * each tap, so a login made after this listener was created is still seen.
     */
    String userId;

    HomeClickListener(HPMyHomeActivity activity) {
        this.activity = activity;
        intent = null;
        userId = PreferenceHelper.getUserField("uid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_home_item1:
                // 我的订单
                if (PreferenceHelper.getUserField("uid") == null
                        || PreferenceHelper.getUserField("uid") == "0") {
                    activity.startActivity(new Intent(activity.context, HPLoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, HPQQMyOrderFragmentActivity.class));
                }
                break;
            case R.id.ll_my_home_item2:
                // 我的优惠券
                if (PreferenceHelper.getUserField("uid") == null
                        || PreferenceHelper.getUserField("uid") == "0") {
                    activity.startActivity(new Intent(activity.context, HPLoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity.context, HPMyAllCouponActivity.class));
                }
                break;
            case R.id.ll_my_home_item3:
                // 我的红包
                activity.startActivity(new Intent(activity.context, HPMyRedPacketFragmentActivity.class));
                break;
            case R.id.ll_my_home_item4:
                // 我的发言
                if (PreferenceHelper.getUserField("uid") == null
                        || PreferenceHelper.getUserField("uid") == "0") {
                    activity.startActivity(new Intent(activity.context, HPLoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity.context, HPMySpeakFragmentActiviry.class));
                }
                break;
            case R.id.cb_my_home_item5:
                // 隐私锁设置
                if (activity.lockCheckBox.isChecked()) {
                    intent = new Intent(activity.context, HPPrivacySetActivity.class);
                    intent.putExtra("lock", 1);
                } else {
                    intent = new Intent(activity.context, HPPrivacySetActivity.class);
                    intent.putExtra("lock", 2);
                }
                activity.startActivity(intent);
                break;
            case R.id.ll_my_home_item6:
                // 通用设置
                activity.startActivity(new Intent(activity.context, HPCommonSetActivity.class));
                break;
            case R.id.ll_my_home_item7:
                // 关于我们
                activity.startActivity(new Intent(activity.context, HPAboutUsActivity.class));
                break;
            case R.id.ll_login:
                // 账户信息
                activity.startActivity(new Intent(activity.context, HPAccountInformationActivity.class));
                break;
            case R.id.tv_my_home_favorite:
                // 我的收藏
                if (PreferenceHelper.getUserField("uid") == null
                        || PreferenceHelper.getUserField("uid") == "0") {
                    activity.startActivity(new Intent(activity.context, HPLoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, HPQQProductCollectFragmentActivity.class));
                }
                break;
            case R.id.tv_my_home_service:
                // 客服中心
                activity.startActivity(new Intent(activity, HPCustomerServiceActivity.class));
                break;
            case R.id.tv_register:
                // 注册按钮
                activity.startActivity(new Intent(activity.context, HPRegisterActivity.class));
                break;
            case R.id.tv_login:
                // 登录按钮
                activity.startActivity(new Intent(activity.context, HPLoginActivity.class));
                break;
        }
    }

}
