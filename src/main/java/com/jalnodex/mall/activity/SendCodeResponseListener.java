/*
 * Volley success callback for the send-verification-code request. It reads code and msg from the
 * JSON reply. Code "200" leads to parsing the reply again with Gson into CommBean, and data.status
 * 1 shows a success toast and starts the activity's countdown. Any other code shows the server's
 * msg.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送【短信验证码】响应监听器
 *
 */
class SendCodeResponseListener implements Response.Listener<JSONObject> {

    final HPFindPasswordActivity activity;

    SendCodeResponseListener(HPFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject object) {
        handleResponse(object);
    }

    /**
     * 解析JSON响应对象（code、msg、data.status）
     */
    public void handleResponse(JSONObject object) {
        if (object == null) return;

        // If code is missing, get throws JSONException, which is only printed. Both fields then
        // stay null and the reply falls to the last branch.
        String code = null, msg = null;
        try {
            // toString makes a numeric code compare as text, so both 200 and "200" match the check
            // below.
            code = object.get("code").toString();
            msg = object.get("msg").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 根据业务响应码进行验证码发送成功与否的判断
        if ("200".equals(code)) {
            CommBean response = new Gson().fromJson(object.toString(), CommBean.class);
            // 服务成功响应 data.status 值为 1 ，就启动倒数计时器功能，否则弹出提示
            if (1 == response.getData().getStatus()) {
                Toast.makeText(activity.context, "验证码获取成功，请留意手机信息~", Toast.LENGTH_LONG).show();
                activity.startCountDown();
            } else {
                Toast.makeText(activity.context, "", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
