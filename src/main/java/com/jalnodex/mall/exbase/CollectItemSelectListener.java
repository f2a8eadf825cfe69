/*
 * Flips the selected state of a collected item's check view and copies it into the item's check
 * flag. It then asks the fragment to recompute its select-all state.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

import com.jalnodex.mall.bean.ProductCollectBean;

class CollectItemSelectListener implements View.OnClickListener {
    final ExShowProductCollectFragment.CollectAdapter adapter;
    private final ProductCollectBean.CollectInfo collectInfo;

    CollectItemSelectListener(ExShowProductCollectFragment.CollectAdapter adapter,
                              ProductCollectBean.CollectInfo collectInfo) {
        this.adapter = adapter;
        this.collectInfo = collectInfo;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        // The state is read back after flipping, so the model flag matches the view the user now
        // sees.
        collectInfo.setCheck(v.isSelected());
        adapter.fragment.updateSelectAll();
    }
}
