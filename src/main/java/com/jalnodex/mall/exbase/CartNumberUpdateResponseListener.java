/*
 * Handles the server reply to changing one cart item's quantity. The reply is parsed with Gson
 * into the fragment's shared selectedCartGoodsBean. On code 200 and status 1, the server's goods
 * count is written to the row's text view and into cartBuilderBean under the item's recId, and
 * then bindSelectedCartData runs. Every path ends with the progress hidden and requesting set to
 * false.
 */
package com.jalnodex.mall.exbase;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.MyCartBean;
import com.jalnodex.mall.bean.SelectedCartGoodsBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class CartNumberUpdateResponseListener implements Response.Listener<JSONObject> {

    final ExMyShoppingCartFragment fragment;
    private final MyCartBean.GoodsInfo goodsInfo;
    private final TextView textView;

    CartNumberUpdateResponseListener(ExMyShoppingCartFragment fragment,TextView textView,MyCartBean.GoodsInfo goodsInfo){
        this.fragment = fragment;
        this.textView = textView;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleNumberResponse(response);
    }

    public void handleNumberResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            fragment.selectedCartGoodsBean = gson.fromJson(response.toString(), SelectedCartGoodsBean.class);
            if (fragment.selectedCartGoodsBean != null){
                if (fragment.selectedCartGoodsBean.getCode() == 200) {
                    // When the code is 200, data and cart info are read directly, with no null
                    // checks.
                    int status = fragment.selectedCartGoodsBean.getData().getCartBaseInfo().getStatus();
                    if (status == 1) {

                        // The number shown is the server's count, not the one asked for: if 6 is
                        // requested and the reply carries 5, the row and the model both get 5.
                        int goodsnum = fragment.selectedCartGoodsBean.getData().getCartBaseInfo().getGoodsNum();
                        textView.setText(goodsnum+"");
                        fragment.cartBuilderBean.setChangeNumber(goodsInfo.getRecId(), goodsnum);
                        fragment.bindSelectedCartData();
                    }else {
                        // A status other than 1 shows the raw reply and leaves both the view and
                        // the model unchanged.
                        Toast.makeText(fragment.getActivity(), response.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        fragment.hideProgress();
        fragment.requesting = false;
    }
}
