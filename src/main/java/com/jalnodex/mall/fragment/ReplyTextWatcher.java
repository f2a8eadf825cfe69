/*
 * Keeps the send button's colour in step with the reply box of an HPCommentDetailsFragment; it
 * reads the fragment's replyEdit and sendButton directly, so both must be set before the text
 * first changes.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class ReplyTextWatcher implements TextWatcher{

    final HPCommentDetailsFragment fragment;
    ReplyTextWatcher(HPCommentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit box rather than s. The button turns grey (#999999) when the box is empty
        // and purple (#8a1dfa) otherwise, with whitespace counting as text.
        if ("".equals(fragment.replyEdit.getText().toString())){
            fragment.sendButton.setTextColor(Color.parseColor("#999999"));
        }else {
            fragment.sendButton.setTextColor(Color.parseColor("#8a1dfa"));
        }
    }

    /**
     * Only onTextChanged acts; this method and afterTextChanged are empty because TextWatcher
     * requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
