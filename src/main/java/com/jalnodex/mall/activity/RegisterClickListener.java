/*
 * Dispatches clicks on the registration screen: the submit text calls the activity's submit, the
 * back layout closes the activity, and any other view is ignored.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class RegisterClickListener implements View.OnClickListener {
    final HPRegisterActivity activity;

    RegisterClickListener(HPRegisterActivity hpRegisterActivity) {
        this.activity = hpRegisterActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_submit:
                this.activity.submit();
                break;
            case R.id.ll_register_back:
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
