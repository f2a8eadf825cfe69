/*
 * Watches the third of four chained inputs on the privacy screen. Emptying it hides its indicator.
 * Any text shows the indicator and moves focus to the fourth input.
 */
package com.jalnodex.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PrivacyThirdFieldWatcher implements TextWatcher {
    final HPPrivacySetActivity activity;

    PrivacyThirdFieldWatcher(HPPrivacySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if ("".equals(this.activity.thirdInput.getText().toString())) {
            this.activity.thirdIndicator.setVisibility(View.GONE);
        } else {
            this.activity.thirdIndicator.setVisibility(View.VISIBLE);
            // As in the other watchers, the next field is made focusable in touch mode so that
            // requestFocus takes effect.
            this.activity.fourthInput.setFocusable(true);
            this.activity.fourthInput.setFocusableInTouchMode(true);
            this.activity.fourthInput.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
