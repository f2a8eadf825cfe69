/*
 * Watches the second of four chained inputs on the privacy screen. Emptying it hides its
 * indicator. Any text shows the indicator and moves focus to the third input.
 */
package com.jalnodex.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PrivacySecondFieldWatcher implements TextWatcher {
    final HPPrivacySetActivity activity;

    PrivacySecondFieldWatcher(HPPrivacySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if ("".equals(this.activity.secondInput.getText().toString())) {
            this.activity.secondIndicator.setVisibility(View.GONE);
        } else {
            this.activity.secondIndicator.setVisibility(View.VISIBLE);
            // As in the first watcher, the next field is made focusable in touch mode so that
            // requestFocus takes effect.
            this.activity.thirdInput.setFocusable(true);
            this.activity.thirdInput.setFocusableInTouchMode(true);
            this.activity.thirdInput.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
