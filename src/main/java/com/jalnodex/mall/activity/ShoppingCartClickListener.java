/*
 * Handles clicks on the shopping cart screen: either back control closes it, and the remove icon
 * deletes the selected goods through the cart fragment.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class ShoppingCartClickListener implements View.OnClickListener {
    final HPQQShoppingCartFragmentActivity activity;

    ShoppingCartClickListener(HPQQShoppingCartFragmentActivity hpqqShoppingCartFragmentActivity) {
        this.activity = hpqqShoppingCartFragmentActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.tv_back: {
                this.activity.finish();
                break;
            }
            case R.id.iv_cart_remove: {
                // Deletion needs a cart fragment and cartBuilderBean.isSelectedGoods() to be true;
                // in any other case the click does nothing.
                if (this.activity.cartFragment != null) {
                    if (!this.activity.cartBuilderBean.isSelectedGoods()) {
                        break;
                    }
                    this.activity.cartFragment.deleteSelectedGoods();
                }
                break;
            }
        }
    }
}
