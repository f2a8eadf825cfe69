package com.jalnodex.mall.exbase;

import com.android.volley.Response;
import com.jalnodex.mall.bean.SubmitCartBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class ProductCommentResponseListener implements Response.Listener {
    final ExShowProductCommentFragment fragment;
    private final String commentText;

    ProductCommentResponseListener(ExShowProductCommentFragment fragment,
                                   String commentText) {
        this.fragment = fragment;
        this.commentText = commentText;
    }

    @Override
    public void onResponse(Object response) {
        handleCommentResponse((JSONObject) response);
    }

    /**
     * 回调成功
     **/
    public void handleCommentResponse(JSONObject response) {
        if (response != null) {
            SubmitCartBean result = new Gson().fromJson(response.toString(), SubmitCartBean.class);
            if (result != null && result.getCode() == 200 && result.getData().getStatus() == 1) {
                fragment.orderBean.getData().setCommented(1, commentText);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        fragment.hideProgress();
    }
}
