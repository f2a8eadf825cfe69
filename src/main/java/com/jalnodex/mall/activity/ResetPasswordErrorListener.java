/*
 * Volley error callback for the reset-password request. It turns the VolleyError into a message
 * through ErrorMessages.getErrorMessage and shows it as a short toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * 提交【重置密码】错误监听器
 *
 */
class ResetPasswordErrorListener implements Response.ErrorListener {

    final HPFindPasswordActivity activity;

    ResetPasswordErrorListener(HPFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        Toast.makeText(activity.context, ErrorMessages.getErrorMessage(e, activity.context), Toast.LENGTH_SHORT).show();
    }
}
