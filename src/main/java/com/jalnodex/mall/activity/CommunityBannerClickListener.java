/*
 * Opens the link behind the banner image currently shown in the community screen's pager.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnodex.mall.bean.GroupIndexBean;

/**
 * 焦点图片的监听器
 */
class CommunityBannerClickListener implements View.OnClickListener {

	final HPCommunityFragmentActivity.ImagePagerAdapter adapter;

	CommunityBannerClickListener(HPCommunityFragmentActivity.ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		//获取当前被点击项的URI，判断是否为空
		//非空则用URI 创建一个新的Intent,启动指定页面Activity
		int position = adapter.activity.pager.getCurrentItem();
		// The pager's current item is used directly as an index into the adapter's flashList, so
		// the pager pages and the list entries must stay in the same order.
		GroupIndexBean.GroupFlash model = adapter.flashList.get(position);
		String uri = model.getUri();
		// A null or empty uri does nothing. Otherwise an Intent carrying only data lets the system
		// choose the activity that handles the uri's scheme.
		if ((uri != null) && (!"".equals(uri))) {
			Intent intent = new Intent();
			intent.setData(Uri.parse(uri));
			adapter.activity.startActivity(intent);
		}
	}

}
