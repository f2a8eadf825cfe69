/*
 * Opens the product detail screen for one goods item. An explicit Intent to
 * HPProductDetailsFragmentActivity carries the goods id under the extra "goodsid", and the
 * adapter's fragment starts it.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.CategoryGoodsListBean;

class GoodsDetailClickListener implements View.OnClickListener {
	final ExShowCategoryProductListFragment.GoodsAdapter adapter;
	private final CategoryGoodsListBean.GoodsInfo goodsInfo;
	
	GoodsDetailClickListener(ExShowCategoryProductListFragment.GoodsAdapter adapter, CategoryGoodsListBean.GoodsInfo goodsInfo) {
		this.adapter = adapter;
		this.goodsInfo = goodsInfo;
	}
	
	@Override
	public void onClick(View v) {
        // The adapter's context builds the Intent, and the fragment launches it.
        Intent intent = new Intent(adapter.context,HPProductDetailsFragmentActivity.class);
        intent.putExtra("goodsid", goodsInfo.getId());
        adapter.fragment.startActivity(intent);
	}
}
