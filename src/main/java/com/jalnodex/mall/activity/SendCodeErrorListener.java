/*
 * Volley error callback for the send-verification-code request. It turns the VolleyError into a
 * message through ErrorMessages.getErrorMessage and shows it as a short toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * 发送【短信验证码】错误监听器
 *
 */
class SendCodeErrorListener implements Response.ErrorListener {

    final HPFindPasswordActivity activity;

    SendCodeErrorListener(HPFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        Toast.makeText(activity.context, ErrorMessages.getErrorMessage(e, activity.context), Toast.LENGTH_SHORT).show();
    }
}
