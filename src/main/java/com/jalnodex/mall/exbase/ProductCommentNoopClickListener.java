package com.jalnodex.mall.exbase;

import android.view.View;

class ProductCommentNoopClickListener implements View.OnClickListener {
    final ExShowProductCommentFragment.CommentAdapter holder;

    ProductCommentNoopClickListener(ExShowProductCommentFragment.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //nothing to do
    }
}
