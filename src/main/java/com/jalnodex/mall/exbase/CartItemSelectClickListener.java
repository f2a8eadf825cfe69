/*
 * Toggles the select icon of one cart row by asking the fragment to set the opposite of the icon's
 * current selected state.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ImageView;

import com.jalnodex.mall.bean.MyCartBean;

class CartItemSelectClickListener implements View.OnClickListener {

    final ExMyShoppingCartFragment.CartAdapter adapter;
    private final MyCartBean.GoodsInfo goodsInfo;

    CartItemSelectClickListener(ExMyShoppingCartFragment.CartAdapter adapter,MyCartBean.GoodsInfo goodsInfo){
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        if(goodsInfo != null){
            // The cast assumes this listener is set only on an ImageView; any other view type
            // throws ClassCastException.
            ImageView iconselectview = (ImageView) v;
            boolean isSelect = iconselectview.isSelected();//加载当前对应的点选信息
            // The view's state is not changed here; selectGoods receives the view together with
            // the state being asked for.
            adapter.fragment.selectGoods(iconselectview,goodsInfo,!isSelect);
        }
    }
}
