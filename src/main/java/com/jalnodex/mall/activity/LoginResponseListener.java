/*
 * Parses the login reply with Gson into a LoginBean and maps its code to an outcome. Code 200
 * saves the login and closes the screen. Code 2008 reports a wrong username or password, 2009 a
 * disabled user, and anything else a generic retry message.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.LoginBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject> {
	
	final HPLoginActivity activity;
	
	LoginResponseListener(HPLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleLoginResult(response);
	}
	
	
	public void handleLoginResult(JSONObject response) {
		// Runs first, so the progress indicator clears even when a null reply is ignored without a
		// message.
		activity.dismissProgress();
		
		if (response != null) {
			LoginBean bean = new Gson().fromJson(response.toString(), LoginBean.class);
			
			// Each branch checks bean for null before reading its code, so a null parse result
			// falls through to the generic message.
			if (bean != null && bean.getCode() == 200) {
				activity.saveLogin(bean);
				activity.finish();
				
			} else if (bean != null && bean.getCode() == 2008) {
				Toast.makeText(activity.context, "登录失败，用户名或密码错误~", Toast.LENGTH_LONG).show();
				
			} else if (bean != null && bean.getCode() == 2009) {
				Toast.makeText(activity.context, "登录失败，用户被禁用~", Toast.LENGTH_LONG).show();
				
			} else {
				Toast.makeText(activity.context, "登录失败，请重试~", Toast.LENGTH_LONG).show();
			}
		}
	}
}
