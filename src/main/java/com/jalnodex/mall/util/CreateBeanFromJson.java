/*
 * Converts a JSONObject to its string form and lets a new Gson fill the matching bean class; each
 * call builds its own Gson.
 */
package com.jalnodex.mall.util;

import com.google.gson.Gson;
import com.jalnodex.mall.bean.GetHomePage;
import com.jalnodex.mall.bean.GoddnessInfoBean;

import org.json.JSONObject;

/**
 * 把服务器返回的JSON转换成对应的Bean
 */
public class CreateBeanFromJson {

	public static GetHomePage parseHome(JSONObject json) {
		return new Gson().fromJson(json.toString(), GetHomePage.class);
	}

	public static GoddnessInfoBean parseGoddnessInfoBean(JSONObject json) {
		return new Gson().fromJson(json.toString(), GoddnessInfoBean.class);
	}
}
