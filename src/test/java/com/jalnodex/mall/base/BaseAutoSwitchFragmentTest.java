/*
 * Tests the base that switches a list fragment between a loading page, the list, and a no-network
 * page, hosted in a plain FragmentActivity with no screen of the app. WeekList fills the base's
 * hooks with the least that lets it send one request and accept any answer. The tests check which
 * child fragment is shown under a fixed id while the server is stopped, blocked or answering, and
 * how leaving and returning affect the first load.
 */
package com.jalnodex.mall.base;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.fragment.PullToRefreshListViewFragment;
import com.jalnodex.mall.net.ApiParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The fragment switch base: loading, then the list or the no-network page, in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class BaseAutoSwitchFragmentTest extends MallServerTest {

	/** A list of the week goods service, as a screen on this base would build it. */
	public static class WeekList extends BaseAutoSwitchListFragment {
		/**
		 * This request is what the base sends on its first load; the timeout limits how long a
		 * failing call keeps the loading page up.
		 */
		protected ApiParams createRequest() {
			ApiParams params = new ApiParams("http://api.mall.example/index.php", "haipin.arctype.ShareArcList");
			params.setTimeoutMs(5000L);
			params.addParam("id", "23926");
			return params;
		}
		/**
		 * Returning true accepts any answer, so a reply alone is enough to switch to the list
		 * page.
		 */
		protected boolean parseResponse(JSONObject response, RefreshMode mode) { return true; }
		protected BaseAdapter createAdapter() { return null; }
		protected View createHeaderView() { return null; }
		protected View createFooterView() { return null; }
		protected void onPullDown() { }
		protected void onPullUp() { }
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
	}

	/**
	 * JUnit makes a new test object per method, so every test gets its own fragment.
	 */
	private final WeekList list = new WeekList();

	private ActivityController<FragmentActivity> start() {
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		// executePendingTransactions attaches the fragment at once, so its first load has begun
		// when start returns.
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitAllowingStateLoss();
		host.get().getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	private Fragment shown() {
		// The base places its state pages in the list's child fragment manager under this id.
		return list.getChildFragmentManager().findFragmentById(98878754);
	}

	@Test
	public void failedFirstLoadShowsTheNoNetworkPageWhoseTapReloads() throws Exception {
		// With the server down before start, the first load can only fail.
		server.stop();
		ActivityController<FragmentActivity> host = start();
		waitFor(() -> shown() instanceof DefaultNetErrorFragment);
		// Restarts the server before the tap so that the reload can succeed.
		startServer();
		// The page's first child carries the reload listener; performClick returns true only when
		// a listener ran.
		assertTrue(((ViewGroup) shown().getView()).getChildAt(0).performClick());
		waitFor(() -> shown() instanceof PullToRefreshListViewFragment);
		host.pause().stop().destroy();
	}

	@Test
	public void firstLoadCancelledByLeavingStartsAgainOnReturn() throws Exception {
		ActivityController<FragmentActivity> host;
		// The server state's lock is held from start until the host has stopped, so the first load
		// is still pending when the loading page is checked and when the host leaves.
		synchronized (server.getState()) {
			host = start();
			assertTrue(shown() instanceof DefaultLoadingFragment);
			host.pause().stop();
		}
		// Coming back must send the load again, as the cancelled one never finished.
		host.restart().resume();
		waitFor(() -> shown() instanceof PullToRefreshListViewFragment);
		host.pause().stop().destroy();
	}

	@Test
	public void eachDataErrorPageHoldsItsOwnCallersListener() {
		// Two calls with the same null argument must return separate objects.
		assertNotSame(DefaultDataErrorFragment.newInstance(null), DefaultDataErrorFragment.newInstance(null));
	}
}
