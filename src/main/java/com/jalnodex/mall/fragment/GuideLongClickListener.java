/*
 * Long-press handler for the guide page that always returns true, so long presses on its view
 * trigger no further handling.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class GuideLongClickListener implements View.OnLongClickListener {

    final HPGoddnessGuideFragment fragment;
    GuideLongClickListener(HPGoddnessGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        //消费长按事件，屏蔽默认的长按行为
        return true;
    }
}
