/*
 * Routes taps on the logged-out home screen to other screens. onClick switches on the clicked
 * view's id and starts the matching login, register, customer service, coupon or red packet
 * activity from the fragment. Each Intent is built with the fragment's context. One instance can
 * serve several views, because the branch is chosen by id alone.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPCustomerServiceActivity;
import com.jalnodex.mall.activity.HPLoginActivity;
import com.jalnodex.mall.activity.HPMyAllCouponActivity;
import com.jalnodex.mall.activity.HPMyRedPacketFragmentActivity;
import com.jalnodex.mall.activity.HPRegisterActivity;

class HomeNoLoginClickListener implements View.OnClickListener{

    final HPMyHomeNoLoginFragment fragment;
    /**
     * Holds the most recently built Intent. It stays null until the first handled click and is
     * overwritten by each later one.
     */
    Intent intent;

    HomeNoLoginClickListener(HPMyHomeNoLoginFragment myHomeNoLoginFragment) {
        this.fragment = myHomeNoLoginFragment;
        intent = null;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through the switch, and the click does nothing.
        switch (v.getId()){
            case R.id.tv_login:
                intent = new Intent(fragment.context, HPLoginActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.tv_register:
                intent = new Intent(this.fragment.context, HPRegisterActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.tv_my_home_service:
                intent = new Intent(this.fragment.context, HPCustomerServiceActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.ll_my_home_item2:
                intent = new Intent(this.fragment.context, HPMyAllCouponActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.ll_my_home_item3:
                intent = new Intent(this.fragment.context, HPMyRedPacketFragmentActivity.class);
                this.fragment.startActivity(intent);
                break;
        }
    }
}
