/*
 * Routes clicks on the birth-date screen by view id: back closes the screen, and done first
 * gathers the entered birth data and then submits it.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class AccountBirthClickListener implements View.OnClickListener {
    final HPAccountBirthActivity activity;

    AccountBirthClickListener(HPAccountBirthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two handled falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                this.activity.finish();
                break;
            case R.id.ll_done:
                this.activity.collectBirthData();
                this.activity.submitBirth();
                break;
        }
    }
}
