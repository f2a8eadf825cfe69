/*
 * Handles the server's reply to a remove-favorite request, clearing the favorite mark on success
 * and releasing the request lock.
 */
package com.jalnodex.mall.fragment;

import com.android.volley.Response;
import com.jalnodex.mall.bean.AddGoodsToCollectBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class UnfavoriteResponseListener implements Response.Listener<JSONObject> {
	final HPProdructDetailChildFragment fragment;
	
	UnfavoriteResponseListener(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}
	
	
	@Override
	public void onResponse(JSONObject response) {
		handleUnfavorite(response);
	}
	
	public void handleUnfavorite(JSONObject object) {
		if (object != null) {	
			Gson gson = new Gson();
			AddGoodsToCollectBean addGoodsToCollectBean = gson.fromJson(object.toString(), AddGoodsToCollectBean.class);
			// Success needs a parsed bean, code 200 and data status 1; otherwise the mark stays
			// selected.
			if (addGoodsToCollectBean != null
					&& addGoodsToCollectBean
					.getCode() == 200
					&& addGoodsToCollectBean.getData().getStatus() == 1) {
				fragment.favoriteView.setSelected(false);
			}
		}
		// Cleared even for a null reply so the next tap is accepted.
		fragment.isRequesting = false;
	}

}
