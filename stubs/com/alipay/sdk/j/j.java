/*
 * Stand-in for the Alipay part that pays through the installed Alipay app. There is no such app
 * or service here: it answers the result of ao (cancelled, unless a test set one).
 */
package com.alipay.sdk.j;

import android.app.Activity;

import com.alipay.sdk.app.ao;

public class j {

	public j(Activity activity) {
	}

	public String a(String orderInfo) {
		return ao.answer();
	}
}
