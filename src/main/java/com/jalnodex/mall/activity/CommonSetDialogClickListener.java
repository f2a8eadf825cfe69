/*
 * Handles the confirm and cancel buttons of the clear-cache and logout dialogs opened from
 * HPCommonSetActivity. Each case dismisses the activity's shared dialog field, and a confirm then
 * runs the matching action.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 *  通用设置中对话框的 OnClick 监听器
 */
class CommonSetDialogClickListener implements View.OnClickListener {

	final HPCommonSetActivity activity;

	CommonSetDialogClickListener(HPCommonSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//确认清除
		case R.id.tv_clear_confrim:
			// The dialog field holds whichever dialog is open, so every case dismisses it before
			// any action runs.
			activity.dialog.dismiss();
			activity.clearImageCache();
			break;
		//取消清除
		case R.id.tv_clear_cancel:
			activity.dialog.dismiss();
			break;
		//确认退出
		case R.id.tv_exit_confrim:
			activity.dialog.dismiss();
			activity.logout();
			break;
		//取消退出
		case R.id.tv_exit_cancel:
			activity.dialog.dismiss();
			break;
		}
	}
	
}
