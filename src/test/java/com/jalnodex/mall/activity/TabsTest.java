/*
 * Tests the tab screen reached from the launcher: its five tab labels, the mall home as first
 * page, and the my-home rows that open login until a user exists. The Robolectric config swaps in
 * the RealTabs shadows the tab host needs, and every test first marks the app as started so the
 * launcher skips the welcome pages.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tab screen that the launcher opens: its tabs, the "tab" extra, the my-home rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.NoSandbox.class })
public class TabsTest extends MallServerTest {

	@Before
	public void markStarted() {
		// With the flag set, launch() finishes at once and starts MainFragmentActivity, which
		// follow() then builds.
		PreferenceHelper.markStarted(RuntimeEnvironment.getApplication());
	}

	@Test
	public void theLauncherOpensTheTabsOnTheMallHome() throws Exception {
		StartTest.launch();
		MainFragmentActivity main = StartTest.follow(MainFragmentActivity.class);
		// shownText lists the tab labels in order, one per line.
		assertEquals("首页\n分类\n社区\n购物车\n我的\n", StartTest.shownText(main.getTabWidget()));
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HPQQMallHomeFragmentActivity);
	}

	@Test
	public void myHomeRowsAskForLoginUntilAUserIsLoggedIn() throws Exception {
		StartTest.launch();
		MainFragmentActivity main = StartTest.follow(MainFragmentActivity.class);
		// Index 4 is the fifth tab, the my-home page; the tab host then holds it as its current
		// activity.
		main.getTabWidget().getChildTabViewAt(4).performClick();
		HPMyHomeActivity myHome = (HPMyHomeActivity) main.getLocalActivityManager().getCurrentActivity();
		myHome.findViewById(R.id.ll_my_home_item1).performClick();
		StartTest.assertStarted(HPLoginActivity.class);

		// Once a uid is stored, the same row opens the orders screen instead of login.
		logIn("uid", "1001");
		myHome.findViewById(R.id.ll_my_home_item1).performClick();
		StartTest.assertStarted(HPQQMyOrderFragmentActivity.class);
	}
}
