package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jalnodex.mall.bean.OrderProductCommentBean;

class ProductCommentSubmitClickListener implements View.OnClickListener {
    final ExShowProductCommentFragment.CommentAdapter holder;
    private final EditText commentEditText;
    private final OrderProductCommentBean.ProductCommentInfo commentInfo;
    private final RatingBar ratingBar;

    ProductCommentSubmitClickListener(ExShowProductCommentFragment.CommentAdapter holder, EditText commentEditText,
                                      OrderProductCommentBean.ProductCommentInfo commentInfo, RatingBar ratingBar) {
        this.holder = holder;
        this.commentEditText = commentEditText;
        this.commentInfo = commentInfo;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        String commentText = commentEditText.getText().toString();
        holder.fragment.submitComment(commentInfo.getGoodsId(), commentText,
                (int) ratingBar.getRating());
    }
}
