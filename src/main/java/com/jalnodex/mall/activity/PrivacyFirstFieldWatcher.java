/*
 * Watches the first of four chained inputs on the privacy screen. Emptying it hides its indicator.
 * Any text shows the indicator and moves focus to the second input.
 */
package com.jalnodex.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PrivacyFirstFieldWatcher implements TextWatcher {
    final HPPrivacySetActivity activity;

    PrivacyFirstFieldWatcher(HPPrivacySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("".equals(this.activity.firstInput.getText().toString())) {
            this.activity.firstIndicator.setVisibility(View.GONE);
        } else {
            this.activity.firstIndicator.setVisibility(View.VISIBLE);
            // The next field is made focusable, including in touch mode, before requestFocus;
            // without touch-mode focusability the request would not take effect on a touch screen.
            this.activity.secondInput.setFocusable(true);
            this.activity.secondInput.setFocusableInTouchMode(true);
            this.activity.secondInput.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
