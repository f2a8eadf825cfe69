/*
 * One listener is shared by the about page's two icons and tells them apart by view id. Ids other
 * than iv_close and iv_refresh fall through and do nothing.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * Close finishes the about page; refresh reloads it.
 */
class AboutUsClickListener implements View.OnClickListener {

	final HPAboutUsActivity activity;

	AboutUsClickListener(HPAboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			activity.finish();
			break;
		case R.id.iv_refresh:
			activity.webView.reload();
			break;
		}
	}
}
