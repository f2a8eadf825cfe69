/*
 * Opens the member, member-center and home screens under Robolectric and checks the profile fields
 * they show, the addresses their web pages load, and what survives re-creation. Screens that fetch
 * a profile are built inside synchronized(server.getState()), and the main looper is idled there,
 * so that pager pages exist before the server can answer; a later waitFor then sees the fields
 * arrive. loadedUrl reads a page address through a WebView's shadow. The last test builds the web
 * fragments on their own with host and recreated from CommunityTestSupport to check that each
 * keeps its url.
 */
package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPQQGoddessBaseInfoFragmentActivity;
import com.jalnodex.mall.activity.HPQQMallHomeFragmentActivity;
import com.jalnodex.mall.activity.HPQQMemberCenterFragmentActivity;
import com.jalnodex.mall.fragment.HPMySpeakFragment;
import com.jalnodex.mall.fragment.HPQQGoddessExperienceOrPostFragment;
import com.jalnodex.mall.fragment.HPQQMemberCenterFragment;

import java.time.Duration;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MembersTest extends CommunityTestSupport {

	/**
	 * Casts without a null check, so the id must name a TextView that is already inflated.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Starts the screen with the given data URI. A first start (no uid: no profile) warms the
	 * environment up, so that the held server answers well within the request's timeout; the server
	 * answers once the pager has laid out its pages, as it would over a real network.
	 */
	private <T extends android.app.Activity> T startMember(Class<T> type, String uri) {
		Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW)).setup();
		synchronized (server.getState()) {
			// The uid query parameter picks the member whose profile is loaded; the tests use
			// 1002.
			T activity = Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
			// Idling while the lock is still held runs the posted creation and layout of the pager
			// before the server can touch the state.
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		}
	}

	/** The member page of the URI's uid shows the server's profile fields and post count. */
	@Test
	public void memberInfoShowsServerFields() throws Exception {
		final HPQQGoddessBaseInfoFragmentActivity activity = startMember(HPQQGoddessBaseInfoFragmentActivity.class,
				"jalnodex://m.mall.example/index.php/lady/?uid=1002");
		// Only the nickname is waited for; the other fields are expected to be filled in the same
		// pass.
		waitFor(() -> "Lily".equals(text(activity, R.id.tv_member_id)));
		assertEquals("达人", text(activity, R.id.tv_message_num));
		assertEquals("身高  168", text(activity, R.id.tv_height));
		assertEquals("三围  86-63-90", text(activity, R.id.tv_bwh));
		// The post count of 1 comes from the server's posts for 1002 and sits inside the tab
		// label.
		assertEquals("帖子(1)", text(activity, R.id.rbt_3));
		assertEquals("上海", text(activity, R.id.tv_account_location));
	}

	/** The member center of the URI's uid shows the server's profile, post count and base info. */
	@Test
	public void memberCenterShowsServerFields() throws Exception {
		final HPQQMemberCenterFragmentActivity activity = startMember(HPQQMemberCenterFragmentActivity.class,
				"jalnodex://m.mall.example/index.php/member/?uid=1002");
		waitFor(() -> "Lily".equals(text(activity, R.id.tv_member_id)));
		assertEquals("达人", text(activity, R.id.tv_message_num));
		// The center's tab text is exactly "1)", so the assertion matches that tail and nothing
		// more.
		assertEquals("1)", text(activity, R.id.rbt_2));
		assertEquals("女", text(activity, R.id.tv_account_sex));
		assertEquals("双鱼座", text(activity, R.id.tv_account_sex_direction));
		assertEquals("上海", text(activity, R.id.tv_account_location));
		// After idling, the report button is expected to have shown a dialog.
		activity.findViewById(R.id.tv_report).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	/** Recreates the screen while the server is held, so the restored pages are laid out before the answer. */
	private void recreateHeld(ActivityController<?> controller) {
		synchronized (server.getState()) {
			controller.recreate();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Searches the view tree depth-first and returns the first non-null url a WebView has loaded.
	 * A WebView that loaded nothing gives null, so the search moves on to its siblings; a leaf
	 * that is not a WebView also gives null.
	 */
	private static String loadedUrl(View view) {
		if (view instanceof WebView) {
			return shadowOf((WebView) view).getLastLoadedUrl();
		}
		// The instanceof test in the condition ends the loop at once for views that are not
		// groups, so the casts run only on a ViewGroup.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String url = loadedUrl(((ViewGroup) view).getChildAt(i));
			if (url != null) {
				return url;
			}
		}
		return null;
	}

	/** Swiping to the posts tab before the answer leaves the experience page its address; a recreated screen shows the answer again. */
	@Test
	public void memberPagesAfterAnEarlySwipeAndRecreation() throws Exception {
		// Warm-up start without data, as in startMember.
		Robolectric.buildActivity(HPQQGoddessBaseInfoFragmentActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
		ActivityController<HPQQGoddessBaseInfoFragmentActivity> lady;
		synchronized (server.getState()) {
			lady = Robolectric.buildActivity(HPQQGoddessBaseInfoFragmentActivity.class,
					new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/lady/?uid=1002"))).setup();
			((ViewPager) lady.get().findViewById(R.id.tab_pager)).setCurrentItem(2, false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		final HPQQGoddessBaseInfoFragmentActivity swiped = lady.get();
		waitFor(() -> "Lily".equals(text(swiped, R.id.tv_member_id)));
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
		// position. Position 1 is the experience page, which must have been given its address even
		// though the swipe passed over it.
		View experience = swiped.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":1").getView();
		assertEquals("http://api.mall.example/index.php/group/shopping/uid/1002", loadedUrl(experience));

		// Re-created while the server is held, so the restored pages are laid out before the
		// profile comes again.
		recreateHeld(lady);
		final HPQQGoddessBaseInfoFragmentActivity recreated = lady.get();
		waitFor(() -> "Lily".equals(text(recreated, R.id.tv_member_id)));
		((ViewPager) recreated.findViewById(R.id.tab_pager)).setCurrentItem(0, false);
		// Idling after the switch back to the first page lets that page's view exist before its
		// location is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上海", text(recreated, R.id.tv_account_location));

		ActivityController<HPQQMemberCenterFragmentActivity> center;
		synchronized (server.getState()) {
			center = Robolectric.buildActivity(HPQQMemberCenterFragmentActivity.class,
					new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/member/?uid=1002"))).setup();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Reads center.get() inside the lambda so the later wait checks the re-created instance,
		// not this one.
		waitFor(() -> "Lily".equals(text(center.get(), R.id.tv_member_id)));
		recreateHeld(center);
		waitFor(() -> "Lily".equals(text(center.get(), R.id.tv_member_id)));
		assertEquals("上海", text(center.get(), R.id.tv_account_location));
	}

	/** Tapping a home feed item or its avatar opens its author's member page, with the server's fields. */
	@Test
	public void feedItemAndAvatarOpenTheAuthorsMemberPage() throws Exception {
		HPQQMallHomeFragmentActivity home = Robolectric.buildActivity(HPQQMallHomeFragmentActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.ll_child) != null);
		home.findViewById(R.id.ll_child).performClick();
		// getNextStartedActivity removes the intent it returns, so the avatar tap below is checked
		// against its own intent.
		Intent item = shadowOf(home).getNextStartedActivity();
		assertEquals(HPQQGoddessBaseInfoFragmentActivity.class.getName(), item.getComponent().getClassName());
		// The item's author uid travels as the uid query parameter of the intent's data URI.
		assertEquals("1001", item.getData().getQueryParameter("uid"));

		home.findViewById(R.id.iv_goodess_avatar).performClick();
		Intent avatar = shadowOf(home).getNextStartedActivity();
		// The avatar's intent data is passed as is to startMember, so the page opened is the one
		// that URI names, here with height 165.
		final HPQQGoddessBaseInfoFragmentActivity activity = startMember(
				HPQQGoddessBaseInfoFragmentActivity.class, avatar.getDataString());
		waitFor(() -> "小雨".equals(text(activity, R.id.tv_member_id)));
		assertEquals("身高  165", text(activity, R.id.tv_height));
	}

	/** A tap on the home banner with no banners opens nothing; a pull that the server refuses ends. */
	@Test
	public void homeBannerTapWithoutBannersAndARefusedRefresh() throws Exception {
		// Emptying the banners table before the home screen loads leaves the banner pager with
		// nothing to open.
		server.getState().table("banners").asList().clear();
		HPQQMallHomeFragmentActivity home = Robolectric.buildActivity(HPQQMallHomeFragmentActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.ll_child) != null);
		View banner = home.findViewById(R.id.pager);
		// A down at (10, 10) and an up 50 ms later at the same point make a tap, dispatched
		// straight to the pager.
		banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// Runs a second of delayed main-looper work, so any posted click handling would already
		// have started an activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(home).getNextStartedActivity());

		// From here on, index requests are refused with code 500.
		server.register("haipin.index.get", (params, state) -> MallServer.error("500", "busy"));
		PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.pull_refresh_list);
		// Puts the list into its refreshing state without scrolling the header into view.
		list.setRefreshing(false);
		// the pull's listener asks for the page as the error view's retry does
		home.findViewById(R.id.err_view).performClick();
		// Passes only if the refused load ends the list's refreshing state.
		waitFor(() -> !list.isRefreshing());
	}

	/**
	 * The member web pages keep their page when re-created, as on a rotation: urls given before they
	 * show, and urls the member screens give them once the profile came.
	 */
	@Test
	public void memberWebPagesKeepTheirUrlWhenRecreated() {
		String shopping = "http://api.mall.example/index.php/group/shopping/uid/1002";
		String forum = "http://api.mall.example/index.php/group/member/uid/1002";
		HPQQGoddessExperienceOrPostFragment experience = (HPQQGoddessExperienceOrPostFragment) HPQQGoddessExperienceOrPostFragment.newInstance("体验");
		// Set before host attaches the fragment, so the url has to be kept until the view exists.
		experience.setShoppingUrl(shopping);
		assertEquals(shopping, loadedUrl(recreated(host(experience))));

		HPQQGoddessExperienceOrPostFragment posts = (HPQQGoddessExperienceOrPostFragment) HPQQGoddessExperienceOrPostFragment.newInstance("帖子");
		// Hosted first and given its url afterwards, covering the other order.
		ActivityController<FragmentActivity> postsHost = host(posts);
		posts.setForumUrl(forum);
		assertEquals(forum, loadedUrl(recreated(postsHost)));

		// Created with a null argument, so the center gets its url only through setUrl.
		HPQQMemberCenterFragment center = (HPQQMemberCenterFragment) HPQQMemberCenterFragment.newInstance(null);
		ActivityController<FragmentActivity> centerHost = host(center);
		center.setUrl(forum);
		assertEquals(forum, loadedUrl(recreated(centerHost)));

		// The my-speak fragment gets its url only through newInstance.
		assertEquals(forum, loadedUrl(recreated(host(HPMySpeakFragment.newInstance(forum)))));
	}
}
