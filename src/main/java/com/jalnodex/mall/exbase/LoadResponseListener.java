/*
 * Handles a successful Volley load for BaseExSwitchFragmentActivity. The activity parses the JSON
 * for its current loadType; on success the OK-page fragment receives the load type and parsed
 * bean, and on failure the no-data page is shown.
 */
package com.jalnodex.mall.exbase;

import com.android.volley.Response;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

import org.json.JSONObject;

class LoadResponseListener implements Response.Listener {
	final BaseExSwitchFragmentActivity activity;
	
	LoadResponseListener(BaseExSwitchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// This raw Listener hands over an Object; anything other than a JSONObject throws
		// ClassCastException here.
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response) {
		boolean isParseSuccess = this.activity.parseResponse(response, this.activity.loadType);
		if(isParseSuccess) {
			// Only first loads and touch refreshes switch to the OK page; other modes, such as
			// pull down and pull up, leave the current page in place.
			if(this.activity.loadType == BaseAutoSwitchFragment.RefreshMode.FIRST_LOAD || this.activity.loadType == BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH){
				this.activity.showState(BaseExSwitchFragmentActivity.PageState.STATE_OK);
			}
			// The fragments array is indexed by PageState ordinal, so its order must follow the
			// enum.
			this.activity.fragments[BaseExSwitchFragmentActivity.PageState.STATE_OK.ordinal()].onLoadStateChanged(
				this.activity.loadType, this.activity.getResponseBean());
		} else {
			this.activity.showState(BaseExSwitchFragmentActivity.PageState.STATE_NODATA);
		}
	}
}
