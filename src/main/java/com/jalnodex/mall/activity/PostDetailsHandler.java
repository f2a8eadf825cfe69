/*
 * Handles messages for the post-details screen. A what of 0 or 1 sets menuFlag to "0" or "1".
 * Every message, including other what values, then rebuilds the request URL and reloads the page.
 */
package com.jalnodex.mall.activity;

import android.os.Handler;
import android.os.Message;

class PostDetailsHandler extends Handler {
    final HPPostDetailsFragmentActivity activity;

    PostDetailsHandler(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.menuFlag = "0";
                break;
            case 1:
                this.activity.menuFlag = "1";
                break;
        }
        this.activity.updateRequestUrl();
        this.activity.loadPage();
        super.handleMessage(msg);
    }
}
