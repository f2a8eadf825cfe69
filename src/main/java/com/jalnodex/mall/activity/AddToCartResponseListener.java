/*
 * Handles the add-to-cart reply for the order details screen. The JSON body is parsed into an
 * AddGoodsToCartBean, and the status inside its data part decides the outcome: either a jump to
 * the main tabbed activity or a failure toast. The activity's progress dialog is dismissed at the
 * end of handling.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.AddGoodsToCartBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class AddToCartResponseListener implements Response.Listener<JSONObject> {

    /**
     * Owning screen; it supplies the context for toasts and intents, and the progress dialog that
     * is closed once the reply is handled.
     */
    final HPOrderDetailsActivity activity;

    AddToCartResponseListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleAddToCartResponse(response);
    }

    /**
     * 处理添加到购物车接口的信息
     */
    public void handleAddToCartResponse(JSONObject response) {
        if (response != null) {
            Gson gson = new Gson();
            // Gson maps the JSON text onto the bean by field name, going through the string form
            // of the JSONObject.
            AddGoodsToCartBean bean = gson.fromJson(response.toString(), AddGoodsToCartBean.class);
            // Only code 200 counts as a processed request; the status inside data then picks one
            // of the branches below.
            if (bean != null && bean.getCode() == 200) {
                int status = bean.getData().getStatus();
                // Status 1 means the goods were added, so the main activity is opened on tab 3.
                if (status == 1) {
                    Intent intent = new Intent(activity.context, MainFragmentActivity.class);
                    intent.putExtra("tab", 3);
                    // If a MainFragmentActivity is already in the task, the activities above it,
                    // including this screen, are closed rather than stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else if (status == 2) {
                    // Statuses 2 through 9 each map to a fixed failure message; any other status
                    // value falls through and shows nothing.
                    Toast.makeText(activity.context, "购买失败，商品已下架", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 3) {
                    Toast.makeText(activity.context, "购买失败，处方药不能购买", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 4) {
                    Toast.makeText(activity.context, "购买失败，无库存", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 5) {
                    Toast.makeText(activity.context, "购买失败，无货号", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 6) {
                    Toast.makeText(activity.context, "购买失败，已删除", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 7) {
                    Toast.makeText(activity.context, "购买失败，删除不存在", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 8) {
                    Toast.makeText(activity.context, "购买失败，购物车数量已超过50", Toast.LENGTH_LONG)
                            .show();
                } else if (status == 9) {
                    Toast.makeText(activity.context, "", Toast.LENGTH_LONG)
                            .show();
                }
            } else {
                // For a code other than 200, the toast shows the msg carried in the reply's data
                // part.
                Toast.makeText(activity.context, "" + bean.getData().getMsg(),
                        Toast.LENGTH_LONG).show();
            }
        }
        // Reached even when the response is null, so the progress dialog goes away for an empty
        // reply too.
        activity.dismissProgressDialog();
    }

}
