/*
 * Handles taps on the new-message settings screen: the back control closes it, and switch 4 shows
 * or hides the time setting layout.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class NewMessageClickListener implements View.OnClickListener {

    final HPNewMessageActivity activity;

    NewMessageClickListener(HPNewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_message_back:
                // 返回
                activity.finish();
                break;
            case R.id.cb_new_message_switch4:
                // The checkbox has already toggled when onClick runs, so the layout follows the
                // new state; ids other than these two are ignored.
                if (activity.switch4.isChecked()) {
                    activity.setTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.setTimeLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

}
