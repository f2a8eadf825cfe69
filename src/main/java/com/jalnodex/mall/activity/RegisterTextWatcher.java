/*
 * Watches a registration input and restyles the submit button, using grey text on the grey
 * background while the input is empty and white text on the purple selector otherwise.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.jalnodex.mall.R;

class RegisterTextWatcher implements TextWatcher {
    final HPRegisterActivity activity;

    RegisterTextWatcher(HPRegisterActivity hpRegisterActivity) {
        this.activity = hpRegisterActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's current text rather than the s argument and runs on every change, so
        // deleting the last character turns the button grey again.
        if ("".equals(this.activity.inputField.getText().toString())) {
            this.activity.submitButton.setTextColor(Color.parseColor("#999999"));
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_gray);
        } else {
            this.activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_selector_purple_solid);
        }
    }
}
