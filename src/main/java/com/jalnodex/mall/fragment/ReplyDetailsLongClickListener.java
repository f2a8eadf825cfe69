/*
 * Long-press handler for the reply details page that returns true every time, so its view gets no
 * further long-press handling.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class ReplyDetailsLongClickListener implements View.OnLongClickListener {

    final HPReplyDetailsFragment fragment;
    ReplyDetailsLongClickListener(HPReplyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        //消费长按事件，屏蔽默认的长按行为
        return true;
    }
}
