/*
 * Shows the "my" home screen, whose header switches between a logged-in and a logged-out layout.
 * onCreate routes twelve views, the lock checkbox among them, to one HomeClickListener. onResume
 * re-reads the stored lock and user state every time the screen comes back.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnodex.mall.AppPrefs;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;

/**
 * 我的首页：未登录时显示登录、注册按钮，登录后显示账户信息；各行由HomeClickListener处理
 */
public class HPMyHomeActivity extends BaseFragmentActivity {

	/** 隐私锁开关 */
	CheckBox lockCheckBox;
	private View loginLayout;
	private View noLoginLayout;
	private TextView nameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_my_home);

		loginLayout = findViewById(R.id.ll_login);
		noLoginLayout = findViewById(R.id.ll_no_login);
		nameText = (TextView) findViewById(R.id.tv_my_home_name);
		lockCheckBox = (CheckBox) findViewById(R.id.cb_my_home_item5);

		View.OnClickListener clickListener = new HomeClickListener(this);
		// One listener serves all of these ids, so a new row needs its id added here to respond to
		// taps.
		int[] ids = { R.id.ll_my_home_item1, R.id.ll_my_home_item2, R.id.ll_my_home_item3, R.id.ll_my_home_item4,
				R.id.cb_my_home_item5, R.id.ll_my_home_item6, R.id.ll_my_home_item7, R.id.ll_login,
				R.id.tv_my_home_favorite, R.id.tv_my_home_service, R.id.tv_register, R.id.tv_login };
		for (int id : ids) {
			findViewById(id).setOnClickListener(clickListener);
		}
	}

	/**
	 * 每次回到本页都按当前登录状态显示头部(登录后返回时即显示账户)，按保存的隐私锁显示开关
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Checked whenever any value is stored under LOCK_KEY; the value itself is not examined.
		lockCheckBox.setChecked(AppPrefs.getPreference(this, HPPrivacySetActivity.LOCK_KEY) != null);
		// Logged out means a uid of exactly "0"; any other value, null included, shows the
		// logged-in header with the nickname.
		boolean login = !"0".equals(PreferenceHelper.getUserField("uid"));
		loginLayout.setVisibility(login ? View.VISIBLE : View.GONE);
		noLoginLayout.setVisibility(login ? View.GONE : View.VISIBLE);
		if (login) {
			nameText.setText(PreferenceHelper.getUserField("nickname"));
		}
	}
}
