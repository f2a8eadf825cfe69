/*
 * Tests the app from its launcher entry: the first run shows three welcome pages, a later run goes
 * straight to the tab screen, and the home feed loads and pages from the server. Its static
 * helpers (launch, assertStarted, follow, shownText) are shared with TabsTest and StartExample. A
 * test moves from screen to screen by reading the next started intent and building that activity
 * by hand, since Robolectric records starts but does not perform them.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app as the launcher starts it: welcome pages, the tab screen, the home feed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends MallServerTest {

	/** Starts the manifest's launcher activity with the intent Android's launcher sends. */
	@SuppressWarnings("unchecked")
	static Activity launch() throws Exception {
		// The launcher activity is taken from the package manager, so the test follows whatever
		// the manifest marks as launcher rather than a fixed class.
		HPApplication app = (HPApplication) RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	static Intent assertStarted(Class<? extends Activity> expected) {
		// The application's shadow records starts from every activity; each call takes the next
		// one, so successive calls check starts in order, and a missing start ends in a
		// NullPointerException on getComponent.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Starts the activity that the last startActivity asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Class<T> expected) throws Exception {
		// Building with the recorded intent passes its extras on to the new activity.
		return Robolectric.buildActivity(expected, assertStarted(expected)).setup().get();
	}

	/** The texts the user can see in a view tree. */
	static String shownText(View view) {
		// isShown also checks ancestors, so a hidden group drops its whole subtree.
		if (!view.isShown()) {
			return "";
		}
		// Any TextView, buttons included, ends the walk: its text plus a newline, children not
		// visited. A tab widget with five labels yields five lines, one per tab.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(shownText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	@Test
	public void firstRunShowsTheWelcomePagesAndTheEnterButtonOpensTheTabs() throws Exception {
		Activity welcome = launch();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// The started flag is already set at launch, before the enter button is pressed.
		assertTrue(PreferenceHelper.isStarted(welcome));

		// Jumps to the third page (index 2 of 3) without animation; the idle below lets the pager
		// settle before the click.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		welcome.findViewById(R.id.btn_welcome_enter).performClick();
		assertTrue(welcome.isFinishing());
		assertStarted(MainFragmentActivity.class);
	}

	@Test
	public void secondRunGoesStraightToTheTabs() throws Exception {
		PreferenceHelper.markStarted(RuntimeEnvironment.getApplication());
		Activity launcher = launch();
		assertTrue(launcher.isFinishing());
		assertStarted(MainFragmentActivity.class);
	}

	@Test
	public void homeFeedShowsTheServersThreadsAndPullingUpPagesOnUntilNoMore() throws Exception {
		HPQQMallHomeFragmentActivity home = Robolectric.buildActivity(HPQQMallHomeFragmentActivity.class).setup().get();
		ListView list = home.refreshList.getRefreshableView();
		waitFor(() -> home.goddessList != null);
		// The server's first page holds four threads; one pull up brings two more (six, the last
		// with tid 206), and the next pull finds none and leaves the count at six.
		assertEquals(4, home.goddessList.size());
		waitFor(() -> shownText(list).contains("春日新品试用"));
		assertTrue(shownText(list).contains("达人分享"));

		pullUp(home);
		waitFor(() -> home.goddessList.size() == 6);
		assertEquals("206", home.goddessList.get(5).getTid());

		pullUp(home);
		waitFor(() -> "没有更多内容！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, home.goddessList.size());
	}

	/** Drags the feed up from its last row, as a finger does. */
	private static void pullUp(HPQQMallHomeFragmentActivity home) throws InterruptedException {
		ListView list = home.refreshList.getRefreshableView();
		// Waits out any running refresh so this drag starts a new load instead of landing on one
		// already in progress.
		waitFor(() -> !home.refreshList.isRefreshing());
		// Selecting the second-to-last row scrolls the list to its end, the position from which a
		// pull up starts.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		View view = home.refreshList;
		float x = view.getWidth() / 2f;
		// The finger goes down 10 px above the bottom edge.
		float y = view.getHeight() - 10f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten moves, 10 ms apart, each 40 px higher than the last, so the finger ends 400 px
			// above where it started.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
		// Runs the work the release posted, which starts the next-page request.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
