/*
 * Gson maps the whole reply to CommBean.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.jalnodex.mall.bean.CommBean;

import org.json.JSONObject;

/**
 * Reply to the register code request: status 1 means the SMS went out, anything else shows the
 * server's msg.
 */
class RegisterCodeResponseListener implements Response.Listener<JSONObject> {

	final HPRegisterActivity activity;

	RegisterCodeResponseListener(HPRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		CommBean bean = new Gson().fromJson(response.toString(), CommBean.class);
		// When code is not 200, && stops before getData(), so result is only read on a 200 reply.
		if (bean.getCode() == 200 && bean.getData().getStatus() == 1) {
			// Success uses a long toast, giving the user time to read the hint to watch for the
			// SMS.
			Toast.makeText(activity.context, "验证码获取成功，请留意手机信息~", Toast.LENGTH_LONG).show();
		} else {
			// Shows the top-level msg, not result.msg, for both a non-200 code and a status other
			// than 1.
			Toast.makeText(activity.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
