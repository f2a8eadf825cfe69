/*
 * Parses the order detail reply with Gson and stores it on the order details activity. It redraws
 * the views when parsing produced a bean, then closes the progress dialog.
 */
package com.jalnodex.mall.activity;

import com.android.volley.Response;
import com.jalnodex.mall.bean.OrderDetailBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class OrderDetailResponseListener implements Response.Listener<JSONObject> {

    final HPOrderDetailsActivity activity;

    OrderDetailResponseListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleOrderDetailResponse(response);
    }

    public void handleOrderDetailResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            // Stored on the activity before updateViews, so the views and the tap listeners that
            // read orderDetail, such as logistics and comments, all use this same object.
            activity.orderDetail = gson.fromJson(response.toString(),
                    OrderDetailBean.class);
            // 更新视图
            if (activity.orderDetail != null) {
                activity.updateViews();
            }
        }
        activity.dismissProgressDialog();
    }

}
