/*
 * Opens the product details screen for a product in the comment list, passing its goods id as
 * "goodsid". It then finishes the activity hosting the comment fragment.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.OrderProductCommentBean;

class ProductCommentDetailClickListener implements View.OnClickListener {
    final ExShowProductCommentFragment.CommentAdapter adapter;
    private final OrderProductCommentBean.ProductCommentInfo commentInfo;

    ProductCommentDetailClickListener(ExShowProductCommentFragment.CommentAdapter adapter,
                                      OrderProductCommentBean.ProductCommentInfo commentInfo) {
        this.adapter = adapter;
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                HPProductDetailsFragmentActivity.class);
        intent.putExtra("goodsid", commentInfo.getGoodsId());
        // If a details activity is already in the task, CLEAR_TOP closes every activity above it
        // so that details screen comes to the top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.fragment.startActivity(intent);
        // finish runs after startActivity, so the comment screen closes once the launch has been
        // requested.
        adapter.fragment.getActivity().finish();
    }
}
