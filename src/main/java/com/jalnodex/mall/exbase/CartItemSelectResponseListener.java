/*
 * Handles the server reply to selecting or deselecting one cart item. The JSON is parsed with Gson
 * into SelectedCartGoodsBean and stored on the fragment, replacing any reply stored before. On
 * code 200 and status 1, the item's select flag and its icon take the requested state, and the
 * select-all icon is cleared when cartBuilderBean.isSelectedGoods() turns false. Any 200 reply
 * that is not cut short then calls bindSelectedCartData. Every path ends by hiding the progress
 * and setting requesting to false.
 */
package com.jalnodex.mall.exbase;

import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.MyCartBean;
import com.jalnodex.mall.bean.SelectedCartGoodsBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class CartItemSelectResponseListener implements Response.Listener<JSONObject> {

    final ExMyShoppingCartFragment fragment;

    private final MyCartBean.GoodsInfo goodsInfo;
    /**
     * The state asked for, which is written to the goods and the icon only after the server
     * confirms with status 1.
     */
    private final boolean selected;
    private final ImageView imageView;

    CartItemSelectResponseListener(ExMyShoppingCartFragment fragment,MyCartBean.GoodsInfo goodsInfo,boolean selected,ImageView imageView){
        this.fragment = fragment;
        this.goodsInfo = goodsInfo;
        this.selected = selected;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSelectResponse(response);
    }

    public void handleSelectResponse(final JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            fragment.selectedCartGoodsBean = gson.fromJson(response.toString(), SelectedCartGoodsBean.class);
            if (fragment.selectedCartGoodsBean != null) {
                // A code other than 200 skips every update and goes straight to the reset at the
                // end.
                if (fragment.selectedCartGoodsBean.getCode() == 200) {
                    final String recId = goodsInfo.getRecId();
                    // The row's icon is found by its recId tag. When no view carries that tag, the
                    // flags are left alone but bindSelectedCartData still runs.
                    ImageView child = (ImageView) fragment.expandableListView.findViewWithTag(recId);//获取所选中的商品控件信息
                    if (child != null) {
                        SelectedCartGoodsBean.ResultData data = fragment.selectedCartGoodsBean.getData();
                        if (data != null) {
                            SelectedCartGoodsBean.CartInfo cartBaseInfo = data.getCartBaseInfo();
                            if (cartBaseInfo != null) {
                                int status = cartBaseInfo.getStatus();
                                if (status == 1) {
                                    // The model keeps the select flag as the string "1" or "0".
                                    goodsInfo.setSelect(selected ? "1" : "0");
                                    imageView.setSelected(selected);
                                    // Deselecting the last selected item must also clear the
                                    // select-all icon, or that icon would stay on while nothing is
                                    // selected.
                                    if (!fragment.cartBuilderBean.isSelectedGoods()) {
                                        fragment.selectAllIcon.setSelected(false);
                                    }
                                } else {
                                    // A status other than 1 shows the goods id and the raw reply
                                    // and changes nothing, but this path still reaches
                                    // bindSelectedCartData.
                                    Toast.makeText(fragment.getActivity(), goodsInfo.getGoodsId() + ":" + response.toString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The early return skips both bindSelectedCartData and the common
                                // reset at the end, so the progress and requesting are reset here
                                // instead.
                                Toast.makeText(fragment.getActivity(), response.toString(), Toast.LENGTH_LONG).show();
                                fragment.hideProgress();
                                fragment.requesting = false;
                                return;
                            }
                        } else {
                            Toast.makeText(fragment.getActivity(), "数据为null", Toast.LENGTH_SHORT).show();
                            fragment.hideProgress();
                            fragment.requesting = false;
                            return;
                        }
                    }
                    fragment.bindSelectedCartData();
                }
            }
        }
        // Reached by every path that does not return early, including a null reply and a parse
        // that yields null.
        fragment.hideProgress();
        fragment.requesting = false;
    }
}
