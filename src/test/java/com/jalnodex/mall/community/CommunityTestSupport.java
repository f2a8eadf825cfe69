package com.jalnodex.mall.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.net.ApiParams;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import mallserver.MallServer;

/** Stub server in-process, a logged-in user, and a bounded wait on the main looper. */
class CommunityTestSupport {

	static MallServer start(String uid, String password) throws Exception {
		MallServer server = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("uid", uid);
		user.put("password", password);
		user.put("status", "1");
		Map<String, Object> login = new HashMap<String, Object>();
		login.put("user", user);
		PreferenceHelper.saveUserInfo(login);
		return server;
	}

	static void stop(MallServer server) {
		System.clearProperty(ApiParams.API_BASE_PROPERTY);
		server.stop();
	}

	/** Idles the main looper until done says true, up to about 5 s. */
	static boolean waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
