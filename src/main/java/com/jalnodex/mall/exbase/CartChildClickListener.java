/*
 * Opens the product details screen when a cart row is tapped. It finds the goods in the fragment's
 * cart model by group and child position, and passes its id as the "goodsid" extra.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.MyCartBean;

class CartChildClickListener implements ExpandableListView.OnChildClickListener {

    final ExMyShoppingCartFragment fragment;

    CartChildClickListener(ExMyShoppingCartFragment fragment){this.fragment = fragment;}

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // The group position indexes the promotion list and the child position indexes the goods
        // inside it, so the rows shown must follow the same order as cartBuilderBean.
        MyCartBean.GoodsInfo goodsInfo = fragment.cartBuilderBean.getPromotion().get(groupPosition).getGoods().get(childPosition);
        String goodsId = goodsInfo.getGoodsId();
        // A row whose goods id is null is ignored, and no screen is opened.
        if (goodsId != null) {
            Intent intent = new Intent(fragment.getActivity(), HPProductDetailsFragmentActivity.class);
            intent.putExtra("goodsid", goodsId);
            fragment.startActivity(intent);

        }
        // Returning false reports the click as unhandled, which leaves any default handling to the
        // list.
        return false;
    }
}
