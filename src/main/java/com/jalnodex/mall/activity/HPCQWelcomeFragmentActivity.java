/*
 * Launcher screen. Once the started flag is in preferences, it forwards straight to
 * MainFragmentActivity and finishes. On the first run it sets the flag before showing three
 * welcome fragments in a ViewPager, so leaving the pages early still skips them next time.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.fragment.HPCQWelcomePageAFragment;
import com.jalnodex.mall.fragment.HPCQWelcomePageBFragment;
import com.jalnodex.mall.fragment.HPCQWelcomePageCFragment;

/**
 * 启动页：第一次启动显示三页欢迎页(最后一页进入主界面)，以后启动直接进入主界面
 */
public class HPCQWelcomeFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (PreferenceHelper.isStarted(this)) {
			startActivity(new Intent(this, MainFragmentActivity.class));
			finish();
			// Returning here stops onCreate before setContentView, so no layout is built for a
			// screen that is already finishing.
			return;
		}
		PreferenceHelper.markStarted(this);
		setContentView(R.layout.activity_hp_welcome);
		ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
		pager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager()));
	}

	class WelcomePagerAdapter extends FragmentPagerAdapter {

		WelcomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getCount() returns 3, so positions run from 0 to 2, and default serves position 2
			// with the last page.
			switch (position) {
			case 0:
				return HPCQWelcomePageAFragment.newInstance();
			case 1:
				return HPCQWelcomePageBFragment.newInstance();
			default:
				return HPCQWelcomePageCFragment.newInstance();
			}
		}

		@Override
		public int getCount() {
			return 3;
		}
	}
}
