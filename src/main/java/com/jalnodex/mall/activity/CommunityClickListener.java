/*
 * Dispatches clicks on the community screen. The menu icon sends a logged-out user to login or
 * pops up the personal menu, the four ranking rows open group details by fixed index 0 to 3, and
 * the ranking header opens the all-groups screen.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.widget.UserMenuPopup;

/**
 * 社区 OnClick 监听器
 *
 */
class CommunityClickListener implements View.OnClickListener {

	final HPCommunityFragmentActivity activity;

	CommunityClickListener(HPCommunityFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 未登录时跳转登录，否则弹出个人菜单
		case R.id.iv_community_menu:
			String loginStatus = PreferenceHelper.getUserField("uid");
			// A missing uid or the value "0" counts as logged out. Any other stored uid shows the
			// popup anchored at activity.menuIcon.
			if (loginStatus == null || "0".equals(loginStatus)) {
				activity.startActivity(new Intent(activity.context, HPLoginActivity.class));
			} else {
				UserMenuPopup helper = UserMenuPopup.newInstance();
				helper.setup(activity.context, R.layout.layout_hp_community_personal_menu);
				helper.showAt(activity.menuIcon);
			}
			break;
		// 排行榜中的条目点击监听
		case R.id.ll_part2_one:
			// Indices 0 to 3 follow the order of the four ranking rows, so reordering those rows
			// means changing these numbers.
			activity.openGroupDetail(0);
			break;
		case R.id.ll_part2_two:
			activity.openGroupDetail(1);
			break;
		case R.id.ll_part2_three:
			activity.openGroupDetail(2);
			break;
		case R.id.ll_part2_four:
			activity.openGroupDetail(3);
			break;
		// 排行榜点击监听
		case R.id.rl_community_part2:
			activity.startActivity(new Intent(activity.context, HPAllGroupFragmentActivity.class));
			break;
		}
	}

}
