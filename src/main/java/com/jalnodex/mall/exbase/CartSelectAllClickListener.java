/*
 * Select-all tap. It reads the select-all icon's current state and asks the fragment to apply the
 * opposite to every item, leaving the icon itself unchanged here.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

class CartSelectAllClickListener implements View.OnClickListener {

    final ExMyShoppingCartFragment fragment;

    CartSelectAllClickListener(ExMyShoppingCartFragment fragment){this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        boolean isSelect = fragment.selectAllIcon.isSelected();
        fragment.selectAllGoods(!isSelect);
    }
}
