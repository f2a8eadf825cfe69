package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.OrderProductCommentBean;

class ProductCommentDetailClickListener implements View.OnClickListener {
    final ExShowProductCommentFragment.CommentAdapter holder;
    private final OrderProductCommentBean.ProductCommentInfo commentInfo;

    ProductCommentDetailClickListener(ExShowProductCommentFragment.CommentAdapter holder,
                                      OrderProductCommentBean.ProductCommentInfo commentInfo) {
        this.holder = holder;
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(),
                HPProductDetailsFragmentActivity.class);
        intent.putExtra("goodsid", commentInfo.getGoodsId());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        holder.fragment.startActivity(intent);
        holder.fragment.getActivity().finish();
    }
}
