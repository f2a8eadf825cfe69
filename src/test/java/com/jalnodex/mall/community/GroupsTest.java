/*
 * Tests the community screens against the in-process server with user 1001 logged in: the groups
 * screen and its cards, joining a group, sending posts, links in group pages, and fragments that
 * remake their views. Tests change the server's tables through getState() or replace a method's
 * handler, then wait for the screens to show the result, since every load is asynchronous.
 * CommunityHost hosts HPCommunityFragment alone so its data arrival and view rebuilds can be
 * tested without the full groups screen. The private helpers at the end read views and the
 * server's tables.
 */
package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPCommunityFragmentActivity;
import com.jalnodex.mall.activity.HPGroupDetailsActivity;
import com.jalnodex.mall.activity.HPSendPostActivity;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.GroupBean;
import com.jalnodex.mall.bean.GroupIndexBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.fragment.HPCommunityFragment;
import com.jalnodex.mall.fragment.HPGroupIndexHeadFragment;
import com.jalnodex.mall.fragment.PullToRefreshScrollViewFragment;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.net.ApiParams;

import java.util.ArrayList;

import mallserver.MallServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends CommunityTestSupport {

	/** The groups screen shows the server's recommended groups and the user's own group. */
	@Test
	public void groupsListShowsServerGroups() throws Exception {
		final HPCommunityFragmentActivity activity = Robolectric.buildActivity(HPCommunityFragmentActivity.class).setup().get();
		// The card views may not exist until the answer has been handled, so the wait checks for
		// the view before reading its text.
		waitFor(() -> activity.findViewById(R.id.tv_part2_name1) != null
				&& "护肤心得".equals(((TextView) activity.findViewById(R.id.tv_part2_name1)).getText().toString()));
		assertEquals("好物推荐", ((TextView) activity.findViewById(R.id.tv_part2_name4)).getText().toString());
		assertEquals("新人报到", myGroupTitle(activity));
		// The web page's URL is the group index address with "/uid/1001" for the logged-in user.
		assertEquals(ApiConfig.GROUP_INDEX_URL + "/uid/1001", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

		// a pull down shows the server's groups as they are now
		server.getState().find("groups", "fid", "11").addProperty("name", "护肤日记");
		// Calls the refresh handler directly; a null view is enough for it to reload.
		activity.onPullDownToRefresh(null);
		waitFor(() -> "护肤日记".equals(((TextView) activity.findViewById(R.id.tv_part2_name1)).getText().toString()));
	}

	/** With fewer than four groups, or an error answer, the screen still shows; an empty card opens nothing. */
	@Test
	public void fewerGroupsOrAnErrorAnswer() throws Exception {
		// Removing index 4 before 3 keeps the second removal from being shifted by the first.
		server.getState().table("groups").remove(4);
		server.getState().table("groups").remove(3);
		final HPCommunityFragmentActivity activity = Robolectric.buildActivity(HPCommunityFragmentActivity.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.tv_part2_name3) != null
				&& "情感树洞".equals(((TextView) activity.findViewById(R.id.tv_part2_name3)).getText().toString()));
		// The fourth card has no group behind it, so tapping it starts no activity.
		activity.findViewById(R.id.ll_part2_four).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Replaces the group index handler with an error answer; the screen still lays out its
		// cards and shows the error's message as a toast.
		server.register("haipin.group.index", (params, state) -> MallServer.error("500", "busy"));
		final HPCommunityFragmentActivity failed = Robolectric.buildActivity(HPCommunityFragmentActivity.class).setup().get();
		waitFor(() -> failed.findViewById(R.id.tv_part2_name1) != null);
		assertEquals("busy", ShadowToast.getTextOfLatestToast());
	}

	/** Ticking join on a group's screen makes the user a member on the server. */
	@Test
	public void joiningMakesUserAMember() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPGroupDetailsActivity.class);
		// The group is built with is_groupuser 0, so the user starts as a non-member.
		intent.putExtra("group", group("12", "健康生活", 0));
		final HPGroupDetailsActivity activity = Robolectric.buildActivity(HPGroupDetailsActivity.class, intent).setup().get();
		activity.findViewById(R.id.cb_add).performClick();
		// Joining is asynchronous, so the test waits until the server's group_members table holds
		// the pair.
		waitFor(() -> isMember("12", "1001"));
	}

	/** A post sent from the send screen is stored on the server and counts in its group on the groups screen. */
	@Test
	public void sentPostIsStoredAndShowsInItsGroup() throws Exception {
		ArrayList<GroupBean> mine = new ArrayList<GroupBean>();
		mine.add(group("15", "新人报到", 1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPSendPostActivity.class);
		intent.putExtra("fid", "15");
		intent.putExtra("fName", "新人报到");
		// myGroupList gives the send screen the user's groups, here just group 15.
		intent.putExtra("myGroupList", mine);
		final HPSendPostActivity activity = Robolectric.buildActivity(HPSendPostActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_send_post_title)).setText("第一次来报到");
		((EditText) activity.findViewById(R.id.et_send_post_content)).setText("大家好，请多关照");
		activity.findViewById(R.id.ll_send_post_submit).performClick();

		waitFor(() -> activity.isFinishing());
		// find returns the first row whose subject matches, or null when none does.
		JsonObject post = server.getState().find("posts", "subject", "第一次来报到");
		assertNotNull(post);
		assertEquals("15", post.get("fid").getAsString());
		assertEquals("1001", post.get("authorid").getAsString());
		assertEquals("大家好，请多关照", post.get("message").getAsString());

		final HPCommunityFragmentActivity groups = Robolectric.buildActivity(HPCommunityFragmentActivity.class).setup().get();
		// The count is read after the post was stored, so it includes the new post; three posts in
		// group 15 would give "3℃".
		final String count = String.valueOf(postsIn("15"));
		waitFor(() -> "新人报到".equals(myGroupTitle(groups)));
		ListView list = (ListView) groups.findViewById(R.id.listview);
		// getView with no recycled row builds the first row afresh from the adapter.
		TextView hot = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_community_details_hot);
		assertEquals(count + "℃", hot.getText().toString());
	}

	/** An https link in the groups page and in a group's page starts one intent, with the jalnodex scheme. */
	@Test
	public void httpsLinkInGroupPagesStartsOneJalnodexIntent() throws Exception {
		final HPCommunityFragmentActivity groups = Robolectric.buildActivity(HPCommunityFragmentActivity.class).setup().get();
		waitFor(() -> groups.findViewById(R.id.webview) != null);
		UriLauncherTest.assertStartsOneJalnodexIntent(groups, (WebView) groups.findViewById(R.id.webview));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPGroupDetailsActivity.class);
		intent.putExtra("group", group("12", "健康生活", 0));
		HPGroupDetailsActivity group = Robolectric.buildActivity(HPGroupDetailsActivity.class, intent).setup().get();
		// The group's screen shows its page in the webview_all view.
		UriLauncherTest.assertStartsOneJalnodexIntent(group, (WebView) group.findViewById(R.id.webview_all));
	}

	/** Without a group list the post goes to the group the screen was opened for. */
	@Test
	public void postWithoutAGroupListGoesToItsGroup() throws Exception {
		// No myGroupList extra is set; the fid extra alone decides the post's group.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPSendPostActivity.class);
		intent.putExtra("fid", "15");
		intent.putExtra("fName", "新人报到");
		final HPSendPostActivity activity = Robolectric.buildActivity(HPSendPostActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_send_post_title)).setText("周末一起跑步");
		((EditText) activity.findViewById(R.id.et_send_post_content)).setText("有人一起去吗");
		activity.findViewById(R.id.ll_send_post_submit).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals("15", server.getState().find("posts", "subject", "周末一起跑步").get("fid").getAsString());
	}

	/** Hosts the community page as it asks: loads the group index for it, and again on each of its resumes. */
	public static class CommunityHost extends BaseExSwitchFragmentActivity implements HPCommunityFragment.RefreshCallback {
		/**
		 * One page instance is returned for every STATE_OK, so a reload shows the same fragment
		 * again.
		 */
		final HPCommunityFragment page = HPCommunityFragment.newInstance();
		/**
		 * Holds the last parsed answer, which getResponseBean hands to the page.
		 */
		private GroupIndexBean index;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_hp_my_letter);
		}

		@Override
		protected BaseFragment createStateFragment(PageState state) {
			// Every state other than STATE_OK, errors included, shows the loading page.
			return state == PageState.STATE_OK ? page : ExDefaultLoadingFragment.newInstance();
		}

		@Override
		protected ApiParams createRequest() {
			ApiParams request = new ApiParams("http://api.mall.example/index.php", "haipin.group.index");
			// Matches the user logged in by CommunityTestSupport.
			request.addParam("uid", "1001");
			return request;
		}

		@Override
		protected boolean parseResponse(JSONObject json, BaseAutoSwitchFragment.RefreshMode type) {
			// The whole answer is mapped onto GroupIndexBean; returning true accepts every answer.
			index = new Gson().fromJson(json.toString(), GroupIndexBean.class);
			return true;
		}

		@Override
		protected Object getResponseBean() {
			return index;
		}

		@Override
		protected void loadNextPage() {
		}

		@Override
		protected void refreshData() {
		}

		@Override
		public void requestRefresh() {
			// The page calls this on its resumes; each call reloads the index as a pull down.
			loadData(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
		}
	}

	/**
	 * The community page, shown before its data came, resumes with nothing to show, fills its header
	 * and web page when three recommended groups come, and has one header when its view is made again.
	 */
	@Test
	public void communityPageFillsWhenItsDataComes() throws Exception {
		// Removing 3 before 1 leaves three recommended groups, with 新人报到 moved into the third
		// card.
		server.getState().table("groups").remove(3);
		server.getState().table("groups").remove(1);
		final CommunityHost host;
		// Holding the lock keeps the answer back until the page has been added and resumed with
		// nothing to show.
		synchronized (server.getState()) {
			host = Robolectric.buildActivity(CommunityHost.class).setup().get();
			// The page is added straight to the content view, apart from the host's own state
			// switching.
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host.page).commit();
			shadowOf(Looper.getMainLooper()).idle();
		}
		waitFor(() -> "新人报到".equals(text(host.page, R.id.tv_part2_name3)));
		WebView web = ((PullToRefreshWebView) host.page.getView().findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		// The page's URL is the request address plus "/group/index/uid/1001".
		assertEquals("http://api.mall.example/index.php/group/index/uid/1001", shadowOf(web).getLastLoadedUrl());
		remakeView(host.getSupportFragmentManager(), host.page);
		// One child after the rebuild shows the header was not added a second time.
		assertEquals(1, web.getChildCount());
	}

	/** The community's pull-to-refresh page shows its content again when its view is made again. */
	@Test
	public void scrollPageShowsItsContentAgain() {
		PullToRefreshScrollViewFragment page = PullToRefreshScrollViewFragment.newInstance(PullToRefreshBase.Mode.PULL_FROM_START);
		TextView content = new TextView(RuntimeEnvironment.getApplication());
		page.setContentView(content);
		// The content view set before must be placed in the rebuilt view again, so it has a
		// parent.
		remakeView(host(page).get().getSupportFragmentManager(), page);
		assertNotNull(content.getParent());
	}

	/** A flash page of the community head keeps its title when re-created, as on a rotation. */
	@Test
	public void headPageKeepsItsTitleWhenRecreated() {
		Fragment page = HPGroupIndexHeadFragment.newInstance("http://img.mall.example/group/flash2.jpg", "新人福利");
		// The title passed to newInstance must survive the fragment being re-created.
		assertEquals("新人福利", text(recreated(host(page)), R.id.tv_community_advert_title));
	}

	/**
	 * Detach drops the fragment's view and attach makes a new one; idling after each commit runs
	 * it before the next.
	 */
	private static void remakeView(FragmentManager fragments, Fragment fragment) {
		fragments.beginTransaction().detach(fragment).commit();
		shadowOf(Looper.getMainLooper()).idle();
		fragments.beginTransaction().attach(fragment).commit();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	private static String myGroupTitle(HPCommunityFragmentActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Returns null until the list holds exactly one row, so waits on it do not throw before
		// the data comes.
		if (list == null || list.getAdapter() == null || list.getAdapter().getCount() != 1) {
			return null;
		}
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_community_details_title)).getText().toString();
	}

	private static GroupBean group(String fid, String name, int member) {
		JsonObject row = new JsonObject();
		row.addProperty("fid", fid);
		row.addProperty("name", name);
		row.addProperty("is_groupuser", member);
		// Gson fills the bean from a JSON row with the given field names.
		return new Gson().fromJson(row, GroupBean.class);
	}

	private boolean isMember(String fid, String uid) {
		// Scans the whole table and compares fid and uid as strings.
		for (JsonElement row : server.getState().table("group_members")) {
			if (fid.equals(row.getAsJsonObject().get("fid").getAsString()) && uid.equals(row.getAsJsonObject().get("uid").getAsString())) {
				return true;
			}
		}
		return false;
	}

	private int postsIn(String fid) {
		int n = 0;
		for (JsonElement row : server.getState().table("posts")) {
			// Counts every row of the posts table with this fid.
			if (fid.equals(row.getAsJsonObject().get("fid").getAsString())) {
				n++;
			}
		}
		return n;
	}
}
