package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.SearchGoodsListBean;

class SearchResultItemClickListener implements View.OnClickListener {
    final ExShowSearchResultFragment.ResultAdapter holder;
    private final SearchGoodsListBean.GoodsInfo goodsInfo;

    SearchResultItemClickListener(ExShowSearchResultFragment.ResultAdapter holder,
                                  SearchGoodsListBean.GoodsInfo goodsInfo) {
        this.holder = holder;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, HPProductDetailsFragmentActivity.class);
        intent.putExtra("goodsid", goodsInfo.getId());
        holder.fragment.startActivity(intent);
    }
}
