/*
 * Volley success callback for the reset-password request. It reads code and msg from the JSON
 * reply. Code "200" leads to parsing the reply again with Gson into CommBean, and data.status 1
 * closes the screen with a success toast. Any other code shows the server's msg.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交【重置密码】响应监听器
 *
 */
class ResetPasswordResponseListener implements Response.Listener<JSONObject> {

    final HPFindPasswordActivity activity;

    ResetPasswordResponseListener(HPFindPasswordActivity activity) {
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
        // 根据业务响应码判断重置密码成功与否
        if ("200".equals(code)) {
            CommBean response = new Gson().fromJson(object.toString(), CommBean.class);
            // 服务成功响应 data.status 值为 1 ，就返回上级页面并提示用户，否则弹出提示
            if (1 == response.getData().getStatus()) {
                Toast.makeText(activity.context, "重置密码成功~", Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                Toast.makeText(activity.context, "", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
