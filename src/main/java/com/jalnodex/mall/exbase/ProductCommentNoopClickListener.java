/*
 * Click listener for the comment adapter whose handler has an empty body, so clicks on the view it
 * is set on have no effect.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

class ProductCommentNoopClickListener implements View.OnClickListener {
    final ExShowProductCommentFragment.CommentAdapter adapter;

    ProductCommentNoopClickListener(ExShowProductCommentFragment.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //nothing to do
    }
}
