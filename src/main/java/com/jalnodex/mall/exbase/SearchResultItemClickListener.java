/*
 * Opens the product details screen for a tapped search result. The result's id goes in the
 * "goodsid" extra, and the adapter's fragment starts the activity.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.SearchGoodsListBean;

class SearchResultItemClickListener implements View.OnClickListener {
    final ExShowSearchResultFragment.ResultAdapter adapter;
    private final SearchGoodsListBean.GoodsInfo goodsInfo;

    SearchResultItemClickListener(ExShowSearchResultFragment.ResultAdapter adapter,
                                  SearchGoodsListBean.GoodsInfo goodsInfo) {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HPProductDetailsFragmentActivity.class);
        // Search goods expose their id through getId, not getGoodsId, but it goes under the same
        // "goodsid" key.
        intent.putExtra("goodsid", goodsInfo.getId());
        adapter.fragment.startActivity(intent);
    }
}
