/*
 * Opens a one-to-one chat screen when a message row is clicked. onClick reads the sender's uid and
 * nested username from the message captured at construction, puts them in a Bundle and starts
 * HPChatMessageFragmentActivity from the owning fragment.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnodex.mall.activity.HPChatMessageFragmentActivity;
import com.jalnodex.mall.bean.LetterBean;

class ChatOpenClickListener implements View.OnClickListener{

    private final LetterBean.ChatMsg msg;
    private final Context context;
    final HPMyLetterFragment fragment;


    ChatOpenClickListener(HPMyLetterFragment myLetterFragment, LetterBean.ChatMsg msg, Context context) {
        this.fragment = myLetterFragment;
        this.msg = msg;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Both values come from the message given to the constructor, so a listener always opens
        // the chat for the message it was built with.
        String chatId = msg.getUid();
        String chatName = msg.getUsername().getUsername();
        Bundle bundle = new Bundle();
        bundle.putString("authorid", chatId);
        bundle.putString("username", chatName);
        Intent intent = new Intent(context, HPChatMessageFragmentActivity.class);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
