/*
 * Parses the confirm-receipt reply into a DeliveryComfirmBean. Data status 1 shows a success toast
 * and asks the order details screen to refresh; any other status shows a toast. The progress
 * dialog is dismissed afterwards.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.DeliveryComfirmBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class ConfirmReceiptResponseListener implements Response.Listener<JSONObject> {

    final HPOrderDetailsActivity activity;

    ConfirmReceiptResponseListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleConfirmReceiptResponse(response);
    }

    /**
     * 处理"确认收货"接口数据更新
     */
    public void handleConfirmReceiptResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            DeliveryComfirmBean bean = gson.fromJson(response.toString(), DeliveryComfirmBean.class);
            if (bean != null) {
                // Only the data status is read; the top-level code of the reply is not consulted.
                if (bean.getData().getStatus() == 1) {
                    Toast.makeText(activity.context, "确认收货成功", Toast.LENGTH_SHORT).show();
                    activity.refreshData();
                } else {
                    Toast.makeText(activity.context, "", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Also reached when the reply or the parsed bean is null, so the dialog does not stay on
        // screen in those cases.
        activity.dismissProgressDialog();
    }

}
