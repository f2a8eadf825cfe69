/*
 * Opens the product details screen for one collected item when its view is clicked. The item's
 * goods id goes in the "goodsid" extra, and the adapter's fragment starts the activity.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.ProductCollectBean;

class CollectItemDetailClickListener implements View.OnClickListener {
    final ExShowProductCollectFragment.CollectAdapter adapter;
    private final ProductCollectBean.CollectInfo collectInfo;

    CollectItemDetailClickListener(ExShowProductCollectFragment.CollectAdapter adapter,
                                   ProductCollectBean.CollectInfo collectInfo) {
        this.adapter = adapter;
        this.collectInfo = collectInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HPProductDetailsFragmentActivity.class);
        intent.putExtra("goodsid", collectInfo.getGoodsId());
        // The intent is built from the adapter's context but started through the fragment, so the
        // fragment's host activity performs the launch.
        adapter.fragment.startActivity(intent);
    }
}
