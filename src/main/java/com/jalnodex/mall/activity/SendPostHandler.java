/*
 * Redraws the post screen's photo grid through its adapter when a message with what equal to 1
 * arrives. Other codes go straight to the base handler.
 */
package com.jalnodex.mall.activity;

import android.os.Handler;
import android.os.Message;

class SendPostHandler extends Handler {

    final HPSendPostActivity.PhotoGridAdapter owner;

    SendPostHandler(HPSendPostActivity.PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
