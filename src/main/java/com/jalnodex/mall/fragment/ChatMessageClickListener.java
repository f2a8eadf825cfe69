/*
 * Click handler that forwards any click on its view to the owning chat fragment's sendMessage
 * call.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class ChatMessageClickListener implements View.OnClickListener {
    final HPChatMessageFragment fragment;

    ChatMessageClickListener(HPChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendMessage();
    }
}
