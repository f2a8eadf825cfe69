/*
 * Handles the server reply to a submitted product comment by parsing the JSON into SubmitCartBean.
 * On code 200 with status 1, the goods id given at construction is marked commented and the list
 * is redrawn.
 */
package com.jalnodex.mall.exbase;

import com.android.volley.Response;
import com.jalnodex.mall.bean.SubmitCartBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class ProductCommentResponseListener implements Response.Listener {
    final ExShowProductCommentFragment fragment;
    private final String goodsId;

    ProductCommentResponseListener(ExShowProductCommentFragment fragment,
                                   String goodsId) {
        this.fragment = fragment;
        // goodsId is fixed per request, so each submit needs its own listener.
        this.goodsId = goodsId;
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
                fragment.orderBean.getData().setCommented(1, goodsId);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // The progress indicator is hidden whether the submit succeeded, failed, or the reply was
        // null.
        fragment.hideProgress();
    }
}
