/*
 * Handles the server reply to selecting or deselecting every cart item. The reply is parsed with
 * Gson into the fragment's selectedCartGoodsBean. On code 200 and status 1, the whole cart model,
 * the select-all icon and each row icon currently in the list take the requested state. Any 200
 * reply then calls bindSelectedCartData, and every path ends by hiding the progress and setting
 * requesting to false.
 */
package com.jalnodex.mall.exbase;

import android.widget.ImageView;

import com.android.volley.Response;
import com.jalnodex.mall.bean.SelectedCartGoodsBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class CartSelectAllResponseListener implements Response.Listener<JSONObject> {

    final ExMyShoppingCartFragment fragment;

    private final boolean selected;

    CartSelectAllResponseListener(ExMyShoppingCartFragment fragment,boolean selected){
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSelectAllResponse(response);
    }

    public void handleSelectAllResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            fragment.selectedCartGoodsBean = gson.fromJson(response.toString(), SelectedCartGoodsBean.class);
            if (fragment.selectedCartGoodsBean != null) {
                if (fragment.selectedCartGoodsBean.getCode() == 200) {
                    int status = fragment.selectedCartGoodsBean.getData().getCartBaseInfo().getStatus();
                    if (status == 1) {
                        fragment.cartBuilderBean.setSelectAll(selected);
                        fragment.selectAllIcon.setSelected(selected);
                        // The ids are split on commas and each one is used as a row icon's view
                        // tag: "11,12" updates the icons tagged "11" and "12".
                        String allCartIdString = fragment.cartBuilderBean.getAllCartIdString();
                        String[] split = allCartIdString.split(",");
                        for (int i = 0; i < split.length; i++) {
                            ImageView child = (ImageView) fragment.expandableListView.findViewWithTag(split[i]);
                            // An id with no matching view in the list is skipped.
                            if(child != null){
                                child.setSelected(selected);
                            }
                        }
                    }
                    fragment.bindSelectedCartData();
                }
            }
        }
        fragment.hideProgress();
        fragment.requesting = false;
    }
}
