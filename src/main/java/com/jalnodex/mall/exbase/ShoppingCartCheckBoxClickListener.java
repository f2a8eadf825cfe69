/*
 * Click listener bound to the shopping cart adapter whose click handler has an empty body, so its
 * clicks change nothing.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

	/** 购物车适配器事件点击监听器 **/
class ShoppingCartCheckBoxClickListener implements View.OnClickListener {
    final ExShowShoppingCartFragment.ShoppingCartAdapter adapter;

    ShoppingCartCheckBoxClickListener(ExShowShoppingCartFragment.ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
