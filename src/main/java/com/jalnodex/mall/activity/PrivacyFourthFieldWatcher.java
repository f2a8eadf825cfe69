/*
 * Watches the last of four chained inputs on the privacy screen. Emptying it hides its indicator.
 * Any text shows the indicator, sends focus back to the first input and then submits what was
 * entered.
 */
package com.jalnodex.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PrivacyFourthFieldWatcher implements TextWatcher {
    final HPPrivacySetActivity activity;

    PrivacyFourthFieldWatcher(HPPrivacySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if ("".equals(this.activity.fourthInput.getText().toString())) {
            this.activity.fourthIndicator.setVisibility(View.GONE);
        } else {
            this.activity.fourthIndicator.setVisibility(View.VISIBLE);
            // Focus returns to the first field before submitInput runs, so the chain starts over
            // after each submission.
            this.activity.firstInput.setFocusable(true);
            this.activity.firstInput.setFocusableInTouchMode(true);
            this.activity.firstInput.requestFocus();
            this.activity.submitInput();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
