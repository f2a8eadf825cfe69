/*
 * Submits a product comment when its button is clicked. It reads the text and star rating from the
 * row's own views and hands them, with the goods id, to the fragment's submitComment.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jalnodex.mall.bean.OrderProductCommentBean;

class ProductCommentSubmitClickListener implements View.OnClickListener {
    final ExShowProductCommentFragment.CommentAdapter adapter;
    private final EditText commentEditText;
    private final OrderProductCommentBean.ProductCommentInfo commentInfo;
    private final RatingBar ratingBar;

    ProductCommentSubmitClickListener(ExShowProductCommentFragment.CommentAdapter adapter, EditText commentEditText,
                                      OrderProductCommentBean.ProductCommentInfo commentInfo, RatingBar ratingBar) {
        this.adapter = adapter;
        this.commentEditText = commentEditText;
        this.commentInfo = commentInfo;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // No check on the text is made here; an empty field is passed on as an empty string.
        String commentText = commentEditText.getText().toString();
        // The rating is truncated to whole stars, so a bar showing 4.5 sends 4.
        adapter.fragment.submitComment(commentInfo.getGoodsId(), commentText,
                (int) ratingBar.getRating());
    }
}
