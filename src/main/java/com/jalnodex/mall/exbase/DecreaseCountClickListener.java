/*
 * Lowers a cart item's quantity by one through the fragment's changeGoodsNum, passing the count
 * view to show the result.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.TextView;

import com.jalnodex.mall.bean.MyCartBean;

class DecreaseCountClickListener implements View.OnClickListener {
	final ExMyShoppingCartFragment.CartAdapter adapter;
	
	private final MyCartBean.GoodsInfo goodsInfo;
	private final TextView countView;
	
	DecreaseCountClickListener(ExMyShoppingCartFragment.CartAdapter adapter, MyCartBean.GoodsInfo goodsInfo, TextView countView) {
		this.adapter = adapter;
		this.goodsInfo = goodsInfo;
		this.countView = countView;
	}
	
	@Override
	public void onClick(View v) {
		// The quantity is stored as a string; a non-numeric value throws NumberFormatException
		// here.
		int num = Integer.parseInt(this.goodsInfo.getGoodsNumber());
		// The count never goes below 1: at 1 a click does nothing, and at 3 it asks for 2.
		if(num > 1){
			adapter.fragment.changeGoodsNum(countView, this.goodsInfo, num - 1);
        }
	}
}
