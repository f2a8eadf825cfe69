package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.bean.ProductCollectBean;

class CollectItemSelectListener implements View.OnClickListener {
    final ExShowProductCollectFragment.CollectAdapter holder;
    private final ProductCollectBean.CollectInfo collectInfo;

    CollectItemSelectListener(ExShowProductCollectFragment.CollectAdapter holder,
                              ProductCollectBean.CollectInfo collectInfo) {
        this.holder = holder;
        this.collectInfo = collectInfo;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        collectInfo.setCheck(v.isSelected());
        holder.fragment.updateSelectAll();
    }
}
