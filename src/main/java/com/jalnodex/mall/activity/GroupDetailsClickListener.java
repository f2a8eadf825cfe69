/*
 * Routes taps on the group details screen. Back closes the activity, and cb_add and the publish
 * button hand off to activity methods. The three segmented tabs switch between three separate web
 * views. Each tab branch restyles all three tabs so exactly one shows the pressed background and
 * white text. It then records a tab number in currentTab, reloads that tab's URL, shows only its
 * web view and scrolls the pull-to-refresh container back to the top.
 * GroupDetailsRetryClickListener later reads currentTab to decide which URL to reload.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;

class GroupDetailsClickListener implements View.OnClickListener {
	
	final HPGroupDetailsActivity activity;
	
	GroupDetailsClickListener(HPGroupDetailsActivity activity) {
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
			// The numbering is 1 = all, 2 = fresh, 3 = essence. GroupDetailsRetryClickListener
			// switches on these same values, so changing them here means changing them there too.
			activity.currentTab = 1;
			// The URL is reloaded on every tap, including a tap on the tab that is already
			// selected.
			activity.allWebView.loadUrl(activity.allUrl);
			activity.allWebView.setVisibility(View.VISIBLE);
			activity.freshWebView.setVisibility(View.GONE);
			activity.essenceWebView.setVisibility(View.GONE);
			// Resets the shared scroll container so the newly shown web view starts at its top
			// rather than at the previous tab's offset.
			activity.pullRefreshView.getRefreshableView().smoothScrollTo(0, 0);
			break;
		case R.id.tv_community_details_fresh:
			activity.allTab.setBackgroundResource(R.drawable.bg_selector_left_normal);
			activity.freshTab.setBackgroundResource(R.drawable.bg_selector_center_press);
			activity.essenceTab.setBackgroundResource(R.drawable.bg_selector_right_normal);
			activity.allTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.freshTab.setTextColor(Color.parseColor("#ffffff"));
			activity.essenceTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.currentTab = 2;
			activity.freshWebView.loadUrl(activity.freshUrl);
			activity.allWebView.setVisibility(View.GONE);
			activity.freshWebView.setVisibility(View.VISIBLE);
			activity.essenceWebView.setVisibility(View.GONE);
			activity.pullRefreshView.getRefreshableView().smoothScrollTo(0, 0);
			break;
		case R.id.tv_community_details_essence:
			activity.allTab.setBackgroundResource(R.drawable.bg_selector_left_normal);
			activity.freshTab.setBackgroundResource(R.drawable.bg_selector_center_normal);
			activity.essenceTab.setBackgroundResource(R.drawable.bg_selector_right_press);
			activity.allTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.freshTab.setTextColor(Color.parseColor("#8a1dfa"));
			activity.essenceTab.setTextColor(Color.parseColor("#ffffff"));
			activity.currentTab = 3;
			activity.essenceWebView.loadUrl(activity.essenceUrl);
			activity.allWebView.setVisibility(View.GONE);
			activity.freshWebView.setVisibility(View.GONE);
			activity.essenceWebView.setVisibility(View.VISIBLE);
			activity.pullRefreshView.getRefreshableView().smoothScrollTo(0, 0);
			break;
		// Publishing and joining or leaving are done by the activity; this listener only
		// dispatches to them.
		case R.id.iv_community_details_publish:
			activity.publishPost();
			break;
		case R.id.cb_add:
			activity.joinOrQuitGroup();
			break;
		}
	}
}
