/*
 * Handles the logistics reply. It reads code and msg from the JSON. On code "200" it parses the
 * whole reply with Gson into the activity's logisticsInfo and redraws; otherwise it shows msg as a
 * short toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.LogisticsInfoBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsInfoResponseListener implements Response.Listener<JSONObject> {
	
	final HPLogisticsInfoActivity activity;
	
	LogisticsInfoResponseListener(HPLogisticsInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleLogisticsResult(response);
	}
	
	public void handleLogisticsResult(JSONObject response) {
		if (response == null) { 
			return;
		}
		
		String code = null;
		String msg = null;
		try {
			// A missing code key leaves code null, which takes the failure branch below.
			code = response.get("code").toString();
			msg = response.get("msg").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if ("200".equals(code)) {
			activity.dismissProgressDialog();
			Gson gson = new Gson();
			// Assigned before refreshView so the redraw works from the newly parsed data.
			activity.logisticsInfo = gson.fromJson(response.toString(), LogisticsInfoBean.class);
			activity.refreshView();
			
		} else {
			activity.dismissProgressDialog();
			Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
}
