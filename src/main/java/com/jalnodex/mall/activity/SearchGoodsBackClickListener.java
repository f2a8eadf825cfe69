/*
 * Back action on the search results page; both the text and the icon close it.
 */
package com.jalnodex.mall.activity;

import android.view.View;

/**
 * 搜索结果页的返回（文字和图标）
 */
class SearchGoodsBackClickListener implements View.OnClickListener {

	final HPQQSearchGoodsByWordFragmentActivity activity;

	SearchGoodsBackClickListener(HPQQSearchGoodsByWordFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
