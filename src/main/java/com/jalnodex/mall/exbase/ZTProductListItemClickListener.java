/*
 * Opens the product details screen for a tapped product in the ZT list. The goods info id goes in
 * the "goodsid" extra, and the adapter's fragment starts the activity.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.CategoryGoodsListBean;

class ZTProductListItemClickListener implements View.OnClickListener {
    final ExShowZTProductListFragment.ZtProductAdapter adapter;
    private final CategoryGoodsListBean.GoodsInfo goodsInfo;

    ZTProductListItemClickListener(ExShowZTProductListFragment.ZtProductAdapter adapter,
                                   CategoryGoodsListBean.GoodsInfo goodsInfo) {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HPProductDetailsFragmentActivity.class);
        // CategoryGoodsListBean goods use getId, which is passed under the same "goodsid" key as
        // the other lists.
        intent.putExtra("goodsid", goodsInfo.getId());
        adapter.fragment.startActivity(intent);
    }
}
