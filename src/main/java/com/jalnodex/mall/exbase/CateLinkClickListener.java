package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnodex.mall.bean.ProductCategoryBean;

/**
 * Opens the second-level category's target URI through an implicit intent started by the adapter's
 * fragment.
 */
class CateLinkClickListener implements View.OnClickListener {
	final ExShowCategoryFragment.SecondCateAdapter holder;
	private final ProductCategoryBean.SecondCate cate;
	
	CateLinkClickListener(ExShowCategoryFragment.SecondCateAdapter holder, ProductCategoryBean.SecondCate cate) {
		this.holder = holder;
		this.cate = cate;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setData(Uri.parse(this.cate.getTargetUrl()));
		holder.fragment.startActivity(intent);
	}
}
