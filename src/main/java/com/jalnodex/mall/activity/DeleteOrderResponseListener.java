/*
 * Handles the delete-order reply, reusing DeliveryComfirmBean for parsing since only the data
 * status is read. Status 1 confirms the deletion and closes the order details screen; anything
 * else shows a toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.DeliveryComfirmBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class DeleteOrderResponseListener implements Response.Listener<JSONObject> {

    final HPOrderDetailsActivity activity;

    DeleteOrderResponseListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleDeleteOrderResponse(response);
    }

    /**
     * 处理删除订单接口的数据业务
     */
    public void handleDeleteOrderResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            DeliveryComfirmBean bean = gson
                    .fromJson(response.toString(), DeliveryComfirmBean.class);
            if (bean != null) {
                if (bean.getData().getStatus() == 1) {
                    Toast.makeText(activity.context, "删除订单成功", Toast.LENGTH_SHORT).show();
                    // Finishes the screen rather than refreshing it, unlike the cancel and
                    // confirm-receipt handlers.
                    activity.finish();
                } else {
                    Toast.makeText(activity.context, "", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
        // Still runs after finish(), which only schedules the close, so the activity can dismiss
        // its dialog here.
        activity.dismissProgressDialog();
    }

}
