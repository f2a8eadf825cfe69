/*
 * Handles the server reply to an order submission by parsing the JSON with Gson into
 * OrderSubmitBean. On code 200 it opens the order state screen or runs the fragment's
 * onHookEmptyFinal, then saves any returned member info and finishes the host activity. Other
 * codes show the server message as a toast, and the progress indicator is hidden at the end.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.CouponPrefs;
import com.jalnodex.mall.activity.HPOrderStateRemindActivity;
import com.jalnodex.mall.bean.OrderSubmitBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class OrderSubmitResponseListener implements Response.Listener {
    final ExShowOrderConfirmFragment fragment;

    OrderSubmitResponseListener(ExShowOrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Object is cast to JSONObject, so the request must deliver a JSONObject.
        handleSubmitResponse((JSONObject) response);
    }

    /**
     * 回调成功
     **/
    public void handleSubmitResponse(JSONObject response) {
        if (response != null) {
            OrderSubmitBean result = new Gson().fromJson(response.toString(),
                    OrderSubmitBean.class);

            if (result != null && result.getCode() == 200) {
                // Status 1 clears the stored coupons. Only with payId 1 does it then open the
                // state screen with a pay_id extra; otherwise the fragment's hook decides what
                // follows.
                if (1 == result.getData().getStatus()) {
                    CouponPrefs.clearCoupons(fragment.context);
                    if (fragment.payId == 1) {
                        Intent intent = new Intent(fragment.getActivity(), HPOrderStateRemindActivity.class);
                        intent.putExtra("status", result.getData().getStatus());
                        intent.putExtra("pay_id", fragment.payId);
                        intent.putExtra("order_id", result.getData().getOrderId());
                        intent.putExtra("order_sn", result.getData().getOrderSN());
                        fragment.startActivity(intent);
                    } else {
                        fragment.onHookEmptyFinal();
                    }
                } else {

                    // Any status other than 1 still opens the state screen, but without the pay_id
                    // extra.
                    Intent intent = new Intent(fragment.getActivity(), HPOrderStateRemindActivity.class);
                    intent.putExtra("status", result.getData().getStatus());
                    intent.putExtra("order_id", result.getData().getOrderId());
                    intent.putExtra("order_sn", result.getData().getOrderSN());
                    fragment.startActivity(intent);
                }
                //保存会员信息
                if (result.getData().getMemberInfo() != null) {
                    fragment.saveMemberInfo(result.getData().getMemberInfo());
                }
                // The activity finishes after every code-200 reply, whichever branch launched the
                // next screen.
                fragment.getActivity().finish();
            } else {
                // Appending "" turns a null message into the text "null" for the toast.
                Toast.makeText(fragment.context, result.getMsg() + "", Toast.LENGTH_SHORT).show();
            }
        }
        fragment.hideProgress();
    }
}
