/*
 * Right-cell listener for the grid row. It inherits onClick unchanged, so both cells behave alike
 * and differ only in class.
 */
package com.jalnodex.mall.activity;

import com.jalnodex.mall.bean.CategoryGoodsListBean;

/**
 * 分类商品网格右边一格的点击：与左边一格一样打开商品详情
 */
class OnProductGridSecondItemClickListener extends OnProductGridItemClickListener {

	OnProductGridSecondItemClickListener(HPCategoryListActivity.GridAdapter adapter, CategoryGoodsListBean.GoodsInfo goodsInfo) {
		super(adapter, goodsInfo);
	}
}
