/*
 * Click handler for the logged-in home page: the favorites entry opens
 * HPQQProductCollectFragmentActivity and the second item row opens HPMyAllCouponActivity, while
 * other ids do nothing.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPMyAllCouponActivity;
import com.jalnodex.mall.activity.HPQQProductCollectFragmentActivity;

class MyHomeClickListener implements View.OnClickListener {


    final HPMyHomeLoginFragment fragment;
    MyHomeClickListener(HPMyHomeLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This field is shared by every click; it keeps the last intent built until the next matching
     * click overwrites it.
     */
    Intent intent = null;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_my_home_favorite:
                intent = new Intent(fragment.getActivity(), HPQQProductCollectFragmentActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.ll_my_home_item2:
                intent = new Intent(fragment.context, HPMyAllCouponActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
