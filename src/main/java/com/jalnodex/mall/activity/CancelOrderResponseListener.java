/*
 * Parses the cancel-order reply into an OrderCancelBean. On data status 1 it shows a success toast
 * and has the order details screen reload its data; any other status shows a toast instead.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.OrderCancelBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class CancelOrderResponseListener implements Response.Listener<JSONObject> {

    final HPOrderDetailsActivity activity;

    CancelOrderResponseListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleCancelOrderResponse(response);
    }

    /**
     * 处理"取消订单"接口的数据更新
     */
    public void handleCancelOrderResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            OrderCancelBean bean = gson.fromJson(response.toString(), OrderCancelBean.class);
            if (bean != null) {
                // Unlike the add-to-cart handler, the top-level code is not checked here; only the
                // data status decides.
                if (bean.getData().getStatus() == 1) {
                    Toast.makeText(activity.context, "取消订单成功", Toast.LENGTH_SHORT).show();
                    // The activity reloads its data after a successful cancel, so the shown order
                    // is fetched again.
                    activity.refreshData();// 刷新数据
                } else {
                    Toast.makeText(activity.context, "", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
