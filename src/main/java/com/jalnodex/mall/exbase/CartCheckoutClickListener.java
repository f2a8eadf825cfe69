/*
 * Handles the checkout tap on the cart screen. When the fragment's
 * cartBuilderBean.isSelectedGoods() returns true, it opens HPQQOrderConfirmationActivity with no
 * extras. Otherwise it shows a short toast saying nothing is selected.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.activity.HPQQOrderConfirmationActivity;

class CartCheckoutClickListener implements View.OnClickListener {

    final ExMyShoppingCartFragment fragment;

    CartCheckoutClickListener(ExMyShoppingCartFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        if (fragment.cartBuilderBean.isSelectedGoods()) {
            Intent intent = new Intent(fragment.getActivity(), HPQQOrderConfirmationActivity.class);
            fragment.startActivity(intent);

        } else {
            Toast.makeText(fragment.getActivity(), "你还没有选中任何商品", Toast.LENGTH_SHORT).show();
        }
    }
}
