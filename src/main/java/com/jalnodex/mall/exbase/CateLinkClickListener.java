/*
 * Opens a second-level category's target URL when its link is clicked. The URI goes into an
 * Intent's data, and the adapter's fragment launches it.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnodex.mall.bean.ProductCategoryBean;

class CateLinkClickListener implements View.OnClickListener {
	final ExShowCategoryFragment.SecondCateAdapter adapter;
	private final ProductCategoryBean.SecondCate cate;
	
	CateLinkClickListener(ExShowCategoryFragment.SecondCateAdapter adapter, ProductCategoryBean.SecondCate cate) {
		this.adapter = adapter;
		this.cate = cate;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// If no installed activity handles this URI, startActivity throws
		// ActivityNotFoundException.
		intent.setData(Uri.parse(this.cate.getTargetUrl()));
		adapter.fragment.startActivity(intent);
	}
}
