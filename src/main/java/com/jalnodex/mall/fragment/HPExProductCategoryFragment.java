/*
 * Adds nothing to BaseFragment; its only member is a no-argument constructor.
 */
package com.jalnodex.mall.fragment;

import com.jalnodex.mall.exbase.BaseFragment;

/**
 * 首页，兑换商品分类
 * 
 */
public class HPExProductCategoryFragment extends BaseFragment {

	public HPExProductCategoryFragment() {
	}
}
