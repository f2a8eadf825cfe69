/*
 * Toggles the select-all control of the collected products screen and stores the new state in the
 * product data when that data exists. It then copies the state onto the check views of every row
 * currently attached to the list.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ImageView;

import com.jalnodex.mall.R;

class ProductCollectSelectAllListener implements View.OnClickListener {
    final ExShowProductCollectFragment fragment;

    ProductCollectSelectAllListener(ExShowProductCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean checked = v.isSelected();
        v.setSelected(!checked);
        // With no productBean, only the views change and the data keeps its old select-all value.
        if (fragment.productBean != null) {
            fragment.productBean.getData().setSelectAll(v.isSelected());
        }

        //同时把ListView中的包括列表布局和网格布局中的checkBox状态都改一下
        int count = fragment.listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = fragment.listView.getChildAt(i);

            // A row lacking either check view gets null from findViewById and that lookup is
            // skipped.
            ImageView checkBox = (ImageView) item.findViewById(R.id.cb_collect_item_grid_hp_check1);
            if (checkBox != null) {
                checkBox.setSelected(v.isSelected());
            }
            ImageView checkBox2 = (ImageView) item.findViewById(R.id.cb_collect_item_grid_hp_check2);
            if (checkBox2 != null) {
                checkBox2.setSelected(v.isSelected());
            }
        }
    }
}
