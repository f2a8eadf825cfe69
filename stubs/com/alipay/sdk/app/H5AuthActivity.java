/*
 * Stand-in for Alipay's web pay/auth page. There is no service to show: it leaves the answer of
 * ao (not authorised, unless a test set one) as the result and finishes; finishing wakes the pay
 * entry (com.alipay.sdk.j.PayEntry) that waits on AuthTask.class, as the SDK's page does.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5AuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ao.a(ao.answer());
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		synchronized (AuthTask.class) {
			AuthTask.class.notifyAll();
		}
	}
}
