/*
 * Parses the register reply into a LoginBean with Gson and acts on its numeric code. A code of 200
 * stores the login data and closes the screen, and each listed failure code shows its own long
 * toast. A null reply shows a generic retry toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.LoginBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<JSONObject> {

	final HPRegisterActivity activity;

	RegisterResponseListener(HPRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject response) {
		// The dialog is dismissed first so it goes away for every reply, including a null one.
		activity.dismissProgressDialog();
		if (response != null) {
			LoginBean loginBean = new Gson().fromJson(response.toString(), LoginBean.class);
			// Only 200 closes the screen. A code not in the chain below falls through silently,
			// leaving the user on the form with no message.
			if (loginBean != null && loginBean.getCode() ==200) {
				activity.saveLoginInfo(loginBean);
				activity.finish();
			} else if (loginBean.getCode() == 1010) {
				Toast.makeText(activity.context, "注册失败，昵称不能为空~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1011) {
				Toast.makeText(activity.context, "注册失败，昵称位数不符~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1012) {
				Toast.makeText(activity.context, "注册失败，昵称字符匹配不符~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1020) {
				Toast.makeText(activity.context, "注册失败，密码不能为空~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1021) {
				Toast.makeText(activity.context, "注册失败，密码位数不符~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1022) {
				Toast.makeText(activity.context, "注册失败，密码字符匹配不符~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1023) {
				Toast.makeText(activity.context, "注册失败，账号不能为空~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1031) {
				Toast.makeText(activity.context, "注册失败，账号位数不符~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1032) {
				Toast.makeText(activity.context, "注册失败，账号不符~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1040) {
				// Code 1040 reports that registration went through but automatic login failed.
				// Like the failure codes, it only shows a toast and does not finish.
				Toast.makeText(activity.context, "注册成功，自动登录失败~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1041) {
				Toast.makeText(activity.context, "注册失败，手机号码已注册~", Toast.LENGTH_LONG).show();
			} else if (loginBean.getCode() == 1048) {
				Toast.makeText(activity.context, "注册失败，昵称已存在~", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity.context, "注册失败，请重试~", Toast.LENGTH_LONG).show();
		}
	}

}
