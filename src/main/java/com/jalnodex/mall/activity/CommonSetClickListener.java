/*
 * Routes clicks on the general settings screen of HPCommonSetActivity by view id. The targets are
 * back navigation, the new-message settings screen, the update prompt, cache clearing and logout.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;

/**
 *  通用设置 OnClick 监听器
 */
class CommonSetClickListener implements View.OnClickListener {

	final HPCommonSetActivity activity;

	CommonSetClickListener(HPCommonSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.ll_set_back:
			activity.finish();
			break;
		case R.id.rl_new_notify:
			activity.startActivity(new Intent(activity.context, HPNewMessageActivity.class));
			break;
		case R.id.rl_version_update:
			// updateResponse is set by VersionCheckListener only when the update check reports
			// status 0. While it is null, the user is told the app is already the latest version.
			if (activity.updateResponse != null) {
				com.umeng.update.UmengUpdateAgent.showUpdateDialog(activity.context, activity.updateResponse);
			} else {
				Toast.makeText(activity.context, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_clear_cache:
			// Both clearing the cache and exiting open a confirmation dialog first; the work
			// itself runs from CommonSetDialogClickListener.
			activity.showClearCacheDialog();
			break;
		case R.id.tv_exit:
			activity.showExitDialog();
			break;
		}
	}
	
}
