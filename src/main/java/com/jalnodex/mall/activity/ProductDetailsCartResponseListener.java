/*
 * Volley listener that handles the add-to-cart reply on the product details screen. The JSON is
 * parsed into AddGoodsToCartBean. With code 200, a data status of 1 counts as success and updates
 * the cart badge and the cached cart count, while statuses 2 to 9 each show a toast. The loader is
 * hidden whatever the outcome.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.AddGoodsToCartBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class ProductDetailsCartResponseListener implements Response.Listener {
    final HPProductDetailsFragmentActivity activity;

    ProductDetailsCartResponseListener(
            HPProductDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        this.handleAddToCartResponse((JSONObject) response);
    }

    /**
     * 处理添加至购物车的回应
     */
    public void handleAddToCartResponse(JSONObject json) {
        if (json != null) {
            Gson gson = new Gson();
            AddGoodsToCartBean response = gson.fromJson(json.toString(), AddGoodsToCartBean.class);
            if (response != null && response.getCode() == 200) {
                int status = response.getData().getStatus();
                if (status == 1) {
                    // 如果buyFlag==0，就是直接购买
                    if (this.activity.buyFlag == 0) {
                        this.activity.startActivity(new Intent(this.activity.context, HPQQOrderConfirmationActivity.class));
                        this.activity.finish();
                    }
                    // 修改购物车显示的数量
                    int newCartNum = this.activity.productDetail.getData().getCartNumber() + this.activity.productDetail.getData().getAllAddCartNum();
                    // A total of 0 hides the badge and leaves the cached count as it was; only a
                    // non-zero total is written back.
                    if (newCartNum == 0) {
                        this.activity.cartCountView.setVisibility(View.INVISIBLE);
                    } else {
                        this.activity.cartCountView.setVisibility(View.VISIBLE);
                        this.activity.cartCountView.setText(newCartNum + "");
                        // 更新一下缓存
                        this.activity.productDetail.getData().setCartNumber(newCartNum);
                    }

                    Toast.makeText(this.activity.context, "加入购物车成功~", Toast.LENGTH_SHORT).show();
                } else if (status == 2) {
                    Toast.makeText(this.activity.context, "加入购物车失败,商品已下架", Toast.LENGTH_SHORT).show();
                } else if (status == 3) {
                    Toast.makeText(this.activity.context, "加入购物车失败,处方药不能购买", Toast.LENGTH_SHORT).show();
                } else if (status == 4) {
                    Toast.makeText(this.activity.context, "", Toast.LENGTH_SHORT).show();
                } else if (status == 5) {
                    Toast.makeText(this.activity.context, "", Toast.LENGTH_SHORT).show();
                } else if (status == 6) {
                    Toast.makeText(this.activity.context, "", Toast.LENGTH_SHORT).show();
                } else if (status == 7) {
                    Toast.makeText(this.activity.context, "加入购物车失败,删除不存在", Toast.LENGTH_SHORT).show();
                } else if (status == 8) {
                    Toast.makeText(this.activity.context, "加入购物车失败,购物车数量已超过50", Toast.LENGTH_SHORT).show();
                } else if (status == 9) {
                    Toast.makeText(this.activity.context, "", Toast.LENGTH_SHORT).show();
                }
            }
        }
        this.activity.hideLoading();
    }
}
