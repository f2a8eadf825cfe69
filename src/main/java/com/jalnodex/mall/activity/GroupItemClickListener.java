/*
 * Opens group details for one row of the community group list. A click packs the group at the
 * stored position and the whole myGroups list into a Bundle, then starts HPGroupDetailsActivity.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


/**
 * 群组条目的监听器
 */
class GroupItemClickListener implements View.OnClickListener {

	final HPCommunityFragmentActivity.CommunityGroupAdapter adapter;

	/**
	 * Fixed when the listener is created, so it must still be a valid index into myGroups when the
	 * click happens.
	 */
	private final int position;

	GroupItemClickListener(HPCommunityFragmentActivity.CommunityGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//传递当前点击的群组和我的群组列表至群组详情界面
		Intent intent = new Intent(adapter.context, HPGroupDetailsActivity.class);
		Bundle bundle = new Bundle();

		// 直接传递群组对象给群组详情界面
		bundle.putSerializable("group", adapter.activity.myGroups.get(position));

		// Both values go through putSerializable, so the group objects inside the list must be
		// Serializable when the Intent is marshalled.
		bundle.putSerializable("myGroupList", adapter.activity.myGroups);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
