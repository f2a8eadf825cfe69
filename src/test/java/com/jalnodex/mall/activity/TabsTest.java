package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.net.ApiParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tab screen that the launcher opens: its tabs, the "tab" extra, the my-home rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.NoSandbox.class })
public class TabsTest {

	private MallServer server;

	@Before
	public void startServer() throws Exception {
		server = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
		PreferenceHelper.markStarted(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		System.clearProperty(ApiParams.API_BASE_PROPERTY);
		server.stop();
	}

	@Test
	public void theLauncherOpensTheTabsOnTheMallHome() throws Exception {
		StartTest.launch();
		MainFragmentActivity main = StartTest.follow(MainFragmentActivity.class);
		assertEquals("首页\n分类\n社区\n购物车\n我的\n", StartTest.shownText(main.getTabWidget()));
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HPQQMallHomeFragmentActivity);
	}

	@Test
	public void myHomeRowsAskForLoginUntilAUserIsLoggedIn() throws Exception {
		StartTest.launch();
		MainFragmentActivity main = StartTest.follow(MainFragmentActivity.class);
		main.getTabWidget().getChildTabViewAt(4).performClick();
		HPMyHomeActivity myHome = (HPMyHomeActivity) main.getLocalActivityManager().getCurrentActivity();
		myHome.findViewById(R.id.ll_my_home_item1).performClick();
		StartTest.assertStarted(HPLoginActivity.class);

		Map<String, Object> user = new HashMap<String, Object>();
		user.put("uid", "1001");
		PreferenceHelper.saveUserInfo(Collections.<String, Object>singletonMap("user", user));
		myHome.findViewById(R.id.ll_my_home_item1).performClick();
		StartTest.assertStarted(HPQQMyOrderFragmentActivity.class);
	}
}
