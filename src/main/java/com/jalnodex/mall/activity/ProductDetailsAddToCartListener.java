/*
 * Volley listener for an add-to-cart request on the product details screen. It casts the response
 * to a JSONObject and parses it with Gson into AddGoodsToCartBean. When the code is 200 it shows
 * the server's message as a long toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.AddGoodsToCartBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class ProductDetailsAddToCartListener implements Response.Listener {
    final HPProductDetailsFragmentActivity activity;

    ProductDetailsAddToCartListener(HPProductDetailsFragmentActivity activity) {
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
                response.getData().getStatus();
                Toast.makeText(this.activity.context, response.getData().getMsg(), Toast.LENGTH_LONG)
                        .show();

            }
        }
        // The loader is hidden on every path, including a null JSON object or a code other than
        // 200.
        this.activity.hideLoading();
    }
}
