/*
 * Tests of the week goods screen, which swaps loading, list, data-error and net-error fragments
 * into R.id.frag. startHeld builds the screen while holding the server state's lock, so the
 * loading page can be seen before any answer. The controller field holds the screen under test and
 * is torn down after each test. The local waitFor(Class) polls for a fragment type, while lambdas
 * still go to the inherited waitFor. Restarting the server and tapping a net-error page drive the
 * retry paths.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.DefaultLoadingFragment;
import com.jalnodex.mall.base.DefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.fragment.PullToRefreshListViewFragment;

import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The week goods screen on the switch base: loading, then content, data-error or net-error. */
@RunWith(RobolectricTestRunner.class)
public class HPWeekGoodsActivityTest extends MallServerTest {

	private ActivityController<HPWeekGoodsActivity> controller;

	@After
	public void stopScreen() {
		// Tears down only the screen controller currently refers to. A test that builds two
		// screens destroys the other one itself.
		controller.pause().stop().destroy();
	}

	/** Starts the screen while the server is held, so its first state is seen before the answer. */
	private Fragment startHeld() {
		synchronized (server.getState()) {
			controller = Robolectric.buildActivity(HPWeekGoodsActivity.class).setup();
			// The first fragment is read while the lock is still held, before any answer can
			// replace the loading page.
			return shown();
		}
	}

	private Fragment shown() {
		return controller.get().getSupportFragmentManager().findFragmentById(R.id.frag);
	}

	private Fragment waitFor(Class<?> state) throws InterruptedException {
		for (int i = 0; i < 250 && !state.isInstance(shown()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Unlike the inherited wait there is no last idle. The message names the fragment actually
		// shown when the wait fails.
		assertTrue("shown: " + shown(), state.isInstance(shown()));
		return shown();
	}

	private static void titles(View view, List<String> out) {
		// Depth-first, so titles come out in layout order, and a matched view's children are not
		// searched.
		if (view.getId() == R.id.tv_week_goods_title) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				titles(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void loadingThenTheServersWeekGoods() throws Exception {
		assertTrue(startHeld() instanceof DefaultLoadingFragment);
		Fragment list = waitFor(PullToRefreshListViewFragment.class);
		// One more idle lets the list lay out its rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> shownTitles = new ArrayList<String>();
		titles(list.getView(), shownTitles);
		assertEquals(3, shownTitles.size());
		assertEquals("玫瑰精油 本周特惠", shownTitles.get(0));
		assertEquals("维生素C片 热销榜首", shownTitles.get(2));
	}

	@Test
	public void firstLoadCancelledByLeavingStartsAgainOnReturn() throws Exception {
		assertTrue(startHeld() instanceof DefaultLoadingFragment);
		// Leaving while the answer is held back cancels the first load. Returning must then start
		// a new load, and the list must appear.
		synchronized (server.getState()) {
			controller.pause().stop();
		}
		controller.restart().resume();
		waitFor(PullToRefreshListViewFragment.class);
	}

	@Test
	public void errorAnswerShowsTheDataErrorPage() throws Exception {
		// With the first arctypes row removed, the screen's answer leads to the data-error page.
		server.getState().table("arctypes").remove(0);
		assertTrue(startHeld() instanceof DefaultLoadingFragment);
		waitFor(ExDefaultDataErrorFragment.class);
	}

	@Test
	public void unreachableServerShowsNetErrorAndItsRetryReloads() throws Exception {
		server.stop();
		startHeld();
		Fragment netError = waitFor(DefaultNetErrorFragment.class);
		// The net error also shows a toast with the net_error_no_connection text.
		assertEquals(controller.get().getString(R.string.net_error_no_connection), ShadowToast.getTextOfLatestToast());

		// A new server replaces the field and sets a new base URL. The retry below has to reach
		// this one, and @After stops it.
		startServer();
		// the support library wraps the fragment's own view in a frame: tap the page inside it
		assertTrue(((ViewGroup) netError.getView()).getChildAt(0).performClick());
		waitFor(PullToRefreshListViewFragment.class);
	}

	@Test
	public void pagesWithoutAGoodsListShowTheDataErrorPage() throws Exception {
		server.register("haipin.arctype.ShareArcList", (params, state) -> MallServer.ok(JsonParser.parseString("{\"type_info\":{}}")));
		startHeld();
		Fragment noGoods = waitFor(ExDefaultDataErrorFragment.class);
		server.register("haipin.arctype.ShareArcList", (params, state) -> MallServer.ok(
				JsonParser.parseString("{\"type_info\":{\"goods_list\":[{\"title\":\"玫瑰精油\"}]}}")));
		controller.get().onPullUpToRefresh(null);
		// A lambda cannot be a Class, so this call goes to the inherited waitFor(BooleanSupplier).
		waitFor(() -> shown() != noGoods);
	}

	/** Two screens each hold their own loading and net-error pages, and a retry reloads its own screen. */
	@Test
	public void twoScreensHoldTheirOwnStatePagesAndRetries() throws Exception {
		server.stop();
		Fragment firstLoading = startHeld();
		ActivityController<HPWeekGoodsActivity> first = controller;
		// The second startHeld overwrites controller, so the first screen's controller is kept in
		// first beforehand.
		assertNotSame(firstLoading, startHeld());
		ActivityController<HPWeekGoodsActivity> second = controller;
		Fragment secondError = waitFor(DefaultNetErrorFragment.class);
		// controller is switched back so that the type wait reads the first screen's fragment.
		controller = first;
		Fragment firstError = waitFor(DefaultNetErrorFragment.class);
		assertNotSame(firstError, secondError);

		startServer();
		assertTrue(((ViewGroup) firstError.getView()).getChildAt(0).performClick());
		waitFor(PullToRefreshListViewFragment.class);
		controller = second;
		// The retry on the first screen must leave the second still on its net-error page.
		assertTrue(shown() instanceof DefaultNetErrorFragment);
		first.pause().stop().destroy();
	}
}
