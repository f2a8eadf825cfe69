/*
 * Each test gets its own in-process MallServer, and the app's API base system property points at
 * that server's URL until the test ends. JUnit runs this @Before before any subclass @Before, so
 * subclass setup can already use the server field. The static helpers work around Robolectric's
 * paused main looper. logIn stores a user through PreferenceHelper. waitFor idles the main looper
 * while polling, so network callbacks get delivered. host and recreated put a fragment in a bare
 * activity and re-create it. loadedUrl reads the URL that a web view was last asked to load.
 */
package com.jalnodex.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.jalnodex.mall.net.ApiParams;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The stub server in-process (mall.api.base points at it), a logged-in user, a bounded wait, and a plain host for fragments. */
public abstract class MallServerTest {

	protected MallServer server;

	@Before
	public void startServer() throws Exception {
		// The base URL is read only after start returns, so the property carries the address the
		// server is actually on.
		server = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
	}

	@After
	public void stopServer() {
		// The property is cleared before the server stops, so nothing later in the run keeps
		// pointing at a stopped server.
		System.clearProperty(ApiParams.API_BASE_PROPERTY);
		server.stop();
	}

	/** Logs a user in as login would, with these user fields given as key, value, key, value... */
	public static void logIn(String... fields) {
		Map<String, Object> user = new HashMap<String, Object>();
		// Fields must come in key, value pairs; with an odd count the last key reads past the
		// array and throws.
		for (int i = 0; i < fields.length; i += 2) {
			user.put(fields[i], fields[i + 1]);
		}
		Map<String, Object> info = new HashMap<String, Object>();
		// The user map goes under "user", the shape saveUserInfo is handed here.
		info.put("user", user);
		PreferenceHelper.saveUserInfo(info);
	}

	/** Idles the main looper until done holds, up to about 5 s, and fails the test if it never does. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each of up to 250 rounds idles the main looper, then sleeps 20 ms, for about 5 s in all.
		// The condition is checked before every round, so one that already holds costs no sleep.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle and check after the loop let a condition that turned true during the final
		// sleep still pass; otherwise assertTrue fails the test.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** Shows fragment in a plain activity's content view. */
	public static ActivityController<FragmentActivity> host(Fragment fragment) {
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		// The fragment goes into android.R.id.content, the container that recreated looks in.
		// commit is asynchronous, so the idle below is what actually attaches it.
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		shadowOf(Looper.getMainLooper()).idle();
		return host;
	}

	/** Re-creates the host as a rotation does and returns the fragment restored in its content view. */
	public static Fragment recreated(ActivityController<FragmentActivity> host) {
		// recreate tears the activity down and builds a new one, so the fragment returned is the
		// instance the fragment manager restored, not the one passed to host.
		host.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		return host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** The url last loaded in a fragment's web view (its view R.id.pull_refresh_webview). */
	public static String loadedUrl(Fragment fragment) {
		View view = fragment.getView().findViewById(R.id.pull_refresh_webview);
		// The id may be on a PullToRefreshWebView wrapper or on a bare WebView. Any other view
		// type fails the cast.
		WebView web = view instanceof PullToRefreshWebView ? ((PullToRefreshWebView) view).getRefreshableView() : (WebView) view;
		return shadowOf(web).getLastLoadedUrl();
	}
}
