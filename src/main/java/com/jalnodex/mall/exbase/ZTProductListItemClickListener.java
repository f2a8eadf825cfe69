package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.CategoryGoodsListBean;

class ZTProductListItemClickListener implements View.OnClickListener {
    final ExShowZTProductListFragment.ZtProductAdapter holder;
    private final CategoryGoodsListBean.GoodsInfo goodsInfo;

    ZTProductListItemClickListener(ExShowZTProductListFragment.ZtProductAdapter holder,
                                   CategoryGoodsListBean.GoodsInfo goodsInfo) {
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
