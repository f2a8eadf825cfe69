package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.ProductCollectBean;

class CollectItemDetailClickListener implements View.OnClickListener {
    final ExShowProductCollectFragment.CollectAdapter holder;
    private final ProductCollectBean.CollectInfo collectInfo;

    CollectItemDetailClickListener(ExShowProductCollectFragment.CollectAdapter holder,
                                   ProductCollectBean.CollectInfo collectInfo) {
        this.holder = holder;
        this.collectInfo = collectInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, HPProductDetailsFragmentActivity.class);
        intent.putExtra("goodsid", collectInfo.getGoodsId());
        holder.fragment.startActivity(intent);
    }
}
