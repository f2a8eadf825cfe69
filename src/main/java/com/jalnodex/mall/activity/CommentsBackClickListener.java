/*
 * Closes the comments activity when the view this listener is attached to is clicked, whichever
 * view that is.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class CommentsBackClickListener implements View.OnClickListener {
    final HPQQProductCommentsActivity activity;

    CommentsBackClickListener(HPQQProductCommentsActivity hpqqProductCommentsActivity) {
        this.activity = hpqqProductCommentsActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
