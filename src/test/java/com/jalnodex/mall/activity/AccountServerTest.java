package com.jalnodex.mall.activity;

import static org.junit.Assert.assertTrue;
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

/**
 * The stub server started in-process for the account screens' tests.
 */
public abstract class AccountServerTest {

	protected MallServer server;

	@Before
	public void startServer() throws Exception {
		server = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
	}

	@After
	public void stopServer() {
		System.clearProperty(ApiParams.API_BASE_PROPERTY);
		server.stop();
	}

	/** Logs user 1001 in as login would. */
	protected static void logIn() {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("uid", "1001");
		user.put("nickname", "小雨");
		user.put("mobile", "13800000001");
		user.put("avatar", "");
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("user", user);
		PreferenceHelper.saveUserInfo(info);
	}

	/** Idles the main looper until done holds, up to about 5 s. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** The server's field of a row, read under its lock. */
	protected String serverField(String table, String key, String value, String field) {
		synchronized (server.getState()) {
			return server.getState().find(table, key, value).get(field).getAsString();
		}
	}
}
