/*
 * Back button on the web page title bar.
 */
package com.jalnodex.mall.activity;

import android.view.View;

/**
 * 网页页面标题栏的返回按钮：关闭页面
 */
class URILauncherBackClickListener implements View.OnClickListener {

	final HPQQURILauncherActivity activity;

	URILauncherBackClickListener(HPQQURILauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
