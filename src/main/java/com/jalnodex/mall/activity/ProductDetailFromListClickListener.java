/*
 * Click handler for the product detail screen opened from a list. Back closes it, and the
 * favourite icon toggles. Buy opens order confirmation for this product, and the cart icon opens
 * the shopping cart screen.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;

class ProductDetailFromListClickListener implements View.OnClickListener {
    final HPProductDetailFromListActivity activity;

    ProductDetailFromListClickListener(
            HPProductDetailFromListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_drug_details_back:
                this.activity.finish();
                break;
            case R.id.ll_drug_details_favorite:
                // canFavorite true means the product is not yet favourited, so a tap shows the
                // pressed icon and clears the flag; the next tap restores the normal icon. Only
                // the icon and the flag change here.
                if (this.activity.canFavorite) {
                    this.activity.favoriteImageView.setImageResource(R.drawable.ic_favorite_press);
                    this.activity.canFavorite = false;
                } else {
                    this.activity.favoriteImageView.setImageResource(R.drawable.ic_favorite_normal);
                    this.activity.canFavorite = true;
                }
                break;
            case R.id.tv_drug_details_buy:
                Intent orderIntent=new Intent(this.activity, HPQQOrderConfirmationActivity.class);
                // The order screen receives the product's id under the goods_id extra.
                orderIntent.putExtra("goods_id", this.activity.product.getId());
                this.activity.startActivity(orderIntent);
                break;
            case R.id.iv_open_cart:
                Intent intent=new Intent(this.activity, HPQQShoppingCartFragmentActivity.class);
                this.activity.startActivity(intent);
                break;
        }
    }
}
