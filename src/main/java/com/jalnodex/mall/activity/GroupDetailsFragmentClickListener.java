/*
 * Handles taps on the fragment-based group details screen, which shows its tabs in one web view.
 * Back closes the activity, and publish opens HPSendPostActivity directly. Each tab restyles the
 * tab row so only it appears pressed, stores a fixed URL in currentUrl and calls reloadPage. No
 * tab number is kept, so currentUrl is the only record of which tab was chosen.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;

class GroupDetailsFragmentClickListener implements View.OnClickListener {
	
	final HPGroupDetailsFragmentActivity activity;
	
	GroupDetailsFragmentClickListener(HPGroupDetailsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_community_details_back:
			activity.finish();
			break;
		case R.id.tv_community_details_all:
			activity.allTab.setBackgroundResource(R.drawable.bg_selector_left_press);
			activity.freshTab.setBackgroundResource(R.drawable.bg_selector_center_normal);
			activity.essenceTab.setBackgroundResource(R.drawable.bg_selector_right_normal);
			activity.allTab.setTextColor(Color.parseColor("#ffffff"));
			activity.freshTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.essenceTab.setTextColor(Color.parseColor("#8a1dfa"));
			// currentUrl is assigned before reloadPage runs, so anything reading the field during
			// the reload sees the newly chosen tab.
			activity.currentUrl = "http://163.com/";
			activity.reloadPage();
			break;
		case R.id.tv_community_details_fresh:
			activity.allTab.setBackgroundResource(R.drawable.bg_selector_left_normal);
			activity.freshTab.setBackgroundResource(R.drawable.bg_selector_center_press);
			activity.essenceTab.setBackgroundResource(R.drawable.bg_selector_right_normal);
			activity.allTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.freshTab.setTextColor(Color.parseColor("#ffffff"));
			activity.essenceTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.currentUrl = "http://www.sina.com.cn/";
			activity.reloadPage();
			break;
		case R.id.tv_community_details_essence:
			activity.allTab.setBackgroundResource(R.drawable.bg_selector_left_normal);
			activity.freshTab.setBackgroundResource(R.drawable.bg_selector_center_normal);
			activity.essenceTab.setBackgroundResource(R.drawable.bg_selector_right_press);
			activity.allTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.freshTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.essenceTab.setTextColor(Color.parseColor("#ffffff"));
			activity.currentUrl = "http://qq.com/";
			activity.reloadPage();
			break;
		case R.id.iv_community_details_publish:
			// Publishing starts the post editor from here instead of going through an activity
			// method, as the other screen variant does.
			Intent intent = new Intent(activity.context, HPSendPostActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
