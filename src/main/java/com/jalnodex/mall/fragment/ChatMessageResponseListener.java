/*
 * Volley success callback for sending a chat message. It hides the fragment's progress indicator
 * and reads the top-level code and msg. It then either tells the fragment to show the sent message
 * or toasts a failure text. A null response only hides the progress.
 */
package com.jalnodex.mall.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageResponseListener implements Response.Listener{

    final HPChatMessageFragment fragment;

    ChatMessageResponseListener(HPChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw response is cast to JSONObject, so a response of any other type throws
        // ClassCastException here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonObject) {
        fragment.hideProgress();
        if (null != jsonObject) {
            String code = null;
            String msg = null;
            try {
                // If code is missing, get throws and msg is never read, so both stay null and the
                // else branch below runs.
                code = jsonObject.get("code").toString();
                msg = jsonObject.get("msg").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "200" with a data object is parsed. A data status of 1 counts as success,
            // and any other status toasts data's msg.
            if ("200".equals(code) && !jsonObject.isNull("result")) {
                CommBean commBean = new Gson().fromJson(jsonObject.toString(), CommBean.class);
                if (1 == commBean.getData().getStatus()) {
                    fragment.showSentMessage();
                } else {
                    Toast.makeText(fragment.context, commBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
