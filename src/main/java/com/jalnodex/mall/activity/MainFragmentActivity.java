/*
 * Builds the main tab screen and starts an update check. onCreate adds five tabs in a fixed order
 * (0 home, 1 category, 2 community, 3 cart, 4 my), each backed by its own activity.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseTabActivity;

/**
 * 主界面：商城首页、分类、社区、购物车、我的五个标签；打开时显示"tab"参数指定的标签(0 商城首页)，并检查更新
 */
public class MainFragmentActivity extends BaseTabActivity {

	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_main);
		// Must be set before the addTab calls, because addTab reads this field.
		tabHost = getTabHost();
		addTab("home", R.string.main_tab_home, HPQQMallHomeFragmentActivity.class);
		addTab("category", R.string.main_tab_category, HPQQProductCategoryFragmentActivity.class);
		addTab("community", R.string.main_tab_community, HPCommunityFragmentActivity.class);
		addTab("cart", R.string.main_tab_cart, HPQQShoppingCartFragmentActivity.class);
		addTab("my", R.string.main_tab_my, HPMyHomeActivity.class);
		// The extra is an index, not a tag. For example, tab=3 opens the cart, and a missing extra
		// falls back to 0.
		tabHost.setCurrentTab(getIntent().getIntExtra("tab", 0));

		// 检查更新
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		// These settings come before update(this) so they apply to this check. With auto popup
		// off, the result goes to MainUmengListener.
		com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new MainUmengListener(this));
		com.umeng.update.UmengUpdateAgent.update(this);
	}

	/**
	 * The string resource becomes the indicator text, and root is the activity started as the
	 * tab's content.
	 */
	private void addTab(String tag, int label, Class<?> root) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(new Intent(this, root)));
	}
}
