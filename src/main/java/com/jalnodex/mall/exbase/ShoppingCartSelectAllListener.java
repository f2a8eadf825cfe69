/*
 * Copies the cart's select-all checkbox state onto the goods_check box of each cart row currently
 * attached to the list.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalnodex.mall.R;

class ShoppingCartSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final ExShowShoppingCartFragment fragment;

    ShoppingCartSelectAllListener(ExShowShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 改变全部列表中能够被选择的checkbox的状态
        int count = fragment.listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = fragment.listView.getChildAt(i);
            // Rows without a goods_check view return null and are skipped.
            CheckBox cb = (CheckBox) child.findViewById(R.id.goods_check);
            if (cb != null) {
                // setChecked fires each row box's own change listener, if it has one, when its
                // state actually changes.
                cb.setChecked(isChecked);
            }
        }
    }
}
