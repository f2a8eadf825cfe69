/*
 * Click listener for the privacy screen that only handles the back control, which closes the
 * activity; any other view id does nothing.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class PrivacySetClickListener implements View.OnClickListener {
    final HPPrivacySetActivity activity;

    PrivacySetClickListener(HPPrivacySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.activity.finish();
                break;
        }
    }
}
