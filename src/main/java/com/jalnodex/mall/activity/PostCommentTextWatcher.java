/*
 * Recolours the post screen's send label as the reply box changes: grey (#999999) while the box is
 * empty, and #8a1dfa once it holds any text.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class PostCommentTextWatcher implements TextWatcher {
    final HPPostDetailsFragmentActivity activity;

    PostCommentTextWatcher(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the CharSequence argument; nothing is trimmed, so a
        // single space counts as text.
        if ("".equals(activity.replyEditText.getText().toString())) {
            activity.sendTextView.setTextColor(Color.parseColor("#999999"));
        } else {
            activity.sendTextView.setTextColor(Color.parseColor("#8a1dfa"));
        }
    }
}
