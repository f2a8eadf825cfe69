/*
 * Opens product details for the left cell of a category goods grid row. The adapter supplies the
 * context and the goods item supplies the id.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.bean.CategoryGoodsListBean;

/**
 * 分类商品网格左边一格的点击：打开商品详情
 */
class OnProductGridItemClickListener implements View.OnClickListener {

	final HPCategoryListActivity.GridAdapter adapter;
	private final CategoryGoodsListBean.GoodsInfo goodsInfo;

	/**
	 * Each cell gets its own listener bound to one GoodsInfo, so a tap always opens the item it
	 * was built for.
	 */
	OnProductGridItemClickListener(HPCategoryListActivity.GridAdapter adapter, CategoryGoodsListBean.GoodsInfo goodsInfo) {
		this.adapter = adapter;
		this.goodsInfo = goodsInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, HPProductDetailsFragmentActivity.class);
		// Details receives the product under the "goodsid" extra.
		intent.putExtra("goodsid", goodsInfo.getId());
		adapter.context.startActivity(intent);
	}
}
