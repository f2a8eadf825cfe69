package com.jalnodex.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnodex.mall.net.ApiParams;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;

/** The stub server in-process (mall.api.base points at it), a logged-in user, and a bounded wait. */
public abstract class MallServerTest {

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

	/** Logs a user in as login would, with these user fields given as key, value, key, value... */
	public static void logIn(String... fields) {
		Map<String, Object> user = new HashMap<String, Object>();
		for (int i = 0; i < fields.length; i += 2) {
			user.put(fields[i], fields[i + 1]);
		}
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("user", user);
		PreferenceHelper.saveUserInfo(info);
	}

	/** Idles the main looper until done holds, up to about 5 s, and fails the test if it never does. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}
}
