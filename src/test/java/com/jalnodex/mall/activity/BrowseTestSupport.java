package com.jalnodex.mall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.net.ApiParams;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;

/** The stub server in-process (mall.api.base set), a logged-in user 1001, and a bounded wait. */
public abstract class BrowseTestSupport {

	protected MallServer server;

	@Before
	public void startServer() throws Exception {
		server = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("uid", "1001");
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("user", user);
		PreferenceHelper.saveUserInfo(info);
	}

	@After
	public void stopServer() {
		System.clearProperty(ApiParams.API_BASE_PROPERTY);
		server.stop();
	}

	/** Idles the main looper until the condition holds (up to about 5 s); whether it did. */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
