/*
 * Handles the server's reply to an add-favorite request and releases the request lock on the
 * product detail fragment.
 */
package com.jalnodex.mall.fragment;

import com.android.volley.Response;
import com.jalnodex.mall.bean.AddGoodsToCollectBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class FavoriteResponseListener implements Response.Listener<JSONObject> {
	final HPProdructDetailChildFragment fragment;
	
	FavoriteResponseListener(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleFavorite(response);
	}
	
	public void handleFavorite(JSONObject object) {
		if (object != null) {
			Gson gson = new Gson();
			AddGoodsToCollectBean dataBean = gson.fromJson(object.toString(), AddGoodsToCollectBean.class);
			// The favorite view is marked only when code is 200 and status is 1; otherwise it
			// keeps its state.
			if (dataBean != null && dataBean.getCode() == 200 && dataBean.getData().getStatus() == 1) {
				fragment.favoriteView.setSelected(true);
			}
		}
		// Cleared on every path, a null reply included, so ProductActionClickListener accepts the
		// next tap.
		fragment.isRequesting = false;
	}

}
