/*
 * Keeps a comment's star count and rating label in step with its rating bar. The whole-star value
 * is stored on the comment, and the matching entry of the fragment's ratingTexts is shown.
 */
package com.jalnodex.mall.exbase;

import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnodex.mall.bean.OrderProductCommentBean;

class ProductCommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ExShowProductCommentFragment.CommentAdapter adapter;
    private final OrderProductCommentBean.ProductCommentInfo commentInfo;
    private final RatingBar ratingBar;
    private final TextView ratingText;

    ProductCommentRatingListener(ExShowProductCommentFragment.CommentAdapter adapter,
            OrderProductCommentBean.ProductCommentInfo commentInfo,
            RatingBar ratingBar, TextView ratingText) {
        this.adapter = adapter;
        this.commentInfo = commentInfo;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBarLocal, float rating, boolean fromUser) {
        // Ratings under one star truncate to 0 and change nothing; 3.5 stores 3 and shows
        // ratingTexts[2], so ratingTexts needs one entry per whole star.
        if ((int) rating > 0) {
            // The stored star is read from the bar passed at construction, while the label index
            // comes from the callback's rating.
            commentInfo.setStar((int) ratingBar.getRating());
            ratingText.setText(adapter.fragment.ratingTexts[(int) rating - 1]);
        }
    }
}
