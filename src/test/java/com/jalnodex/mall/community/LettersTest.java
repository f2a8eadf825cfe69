/*
 * Drives the chat and letters screens under Robolectric against the server state reached through
 * CommunityTestSupport, and checks both what the screens show and what the server stores. Each
 * test builds an activity, blocks in waitFor until a row count reaches the expected value, then
 * reads the views or server.getState(). The send test shows the signed-in user is 1001, since that
 * is the stored from id, and chatWithLily opens that user's chat with 1002. The tests expect the
 * initial server state to hold one letter in that chat and one on the letters screen; one test
 * adds a second letter from a new user, 1003.
 */
package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPChatMessageFragmentActivity;
import com.jalnodex.mall.activity.HPMyLetterFragmentActivity;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LettersTest extends CommunityTestSupport {

	/**
	 * Passes the partner's id and name as extras and runs setup, so the activity is created,
	 * started and resumed before the test touches it.
	 */
	private static ActivityController<HPChatMessageFragmentActivity> chatWithLily() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPChatMessageFragmentActivity.class);
		intent.putExtra("authorid", "1002");
		intent.putExtra("username", "Lily");
		return Robolectric.buildActivity(HPChatMessageFragmentActivity.class, intent).setup();
	}

	/**
	 * Returns -1 while the list is not inflated yet, so a waitFor on a real count keeps waiting
	 * instead of matching an empty list.
	 */
	private static int chatCount(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		return list == null ? -1 : list.getCount();
	}

	/** The chat shows the server's letters; a letter sent is stored and shows at the end of the chat. */
	@Test
	public void letterSentShowsInChat() throws Exception {
		final HPChatMessageFragmentActivity activity = chatWithLily().get();
		waitFor(() -> chatCount(activity) == 1);
		final ListView list = (ListView) activity.findViewById(R.id.listview);

		((EditText) activity.findViewById(R.id.et_reply_details)).setText("明天见");
		activity.findViewById(R.id.tv_reply_details_send).performClick();
		waitFor(() -> list.getCount() == 2);

		// Looks the letter up by its text; its from and to ids show the send used the signed-in id
		// 1001 and the extra's id 1002.
		JsonObject stored = server.getState().find("letters", "message", "明天见");
		assertEquals("1001", stored.get("from").getAsString());
		assertEquals("1002", stored.get("to").getAsString());
		// The list is laid out here with unspecified specs and a 480 by 1600 frame, tall enough
		// for both rows, so that getChildAt has children to return.
		list.measure(0, 0);
		list.layout(0, 0, 480, 1600);
		TextView last = (TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_chatting_messgae);
		assertEquals("明天见", last.getText().toString());
	}

	/** A send answered 200 without data shows the server's message and adds nothing to the chat. */
	@Test
	public void sendAnsweredWithoutDataShowsTheMessage() throws Exception {
		// The send handler now answers with code "200" but no data, which is the case where the
		// screen has to fall back to showing the message.
		server.register("haipin.Letter.send", (params, state) -> MallServer.error("200", "稍后再试"));
		final HPChatMessageFragmentActivity activity = chatWithLily().get();
		waitFor(() -> chatCount(activity) == 1);
		((EditText) activity.findViewById(R.id.et_reply_details)).setText("明天见");
		activity.findViewById(R.id.tv_reply_details_send).performClick();
		waitFor(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// Still one row, so the refused letter was not appended.
		assertEquals(1, chatCount(activity));
	}

	/** The chat keeps its letters when the screen is re-created, as on a rotation. */
	@Test
	public void chatKeepsItsLettersWhenRecreated() throws Exception {
		final ActivityController<HPChatMessageFragmentActivity> chat = chatWithLily();
		waitFor(() -> chatCount(chat.get()) == 1);
		// recreate runs the destroy and create cycle of a rotation, and chat.get() then returns
		// the new instance, which is why both lambdas call it afresh.
		chat.recreate();
		waitFor(() -> chatCount(chat.get()) == 1);
	}

	/**
	 * ListView.getCount includes the pull-to-refresh header and footer rows, so they are
	 * subtracted to count only letters; -1 means the list is not inflated yet.
	 */
	private static int letterCount(Activity activity) {
		PullToRefreshListView refresh = (PullToRefreshListView) activity.findViewById(R.id.refresh_listView);
		ListView list = refresh == null ? null : refresh.getRefreshableView();
		return list == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A letters screen opened over another, and a pull on the first, both show the letters the server has now. */
	@Test
	public void lettersScreensShowTheServersLetters() throws Exception {
		final HPMyLetterFragmentActivity first = Robolectric.buildActivity(HPMyLetterFragmentActivity.class).setup().get();
		waitFor(() -> letterCount(first) == 1);
		// The sender goes in first so the new letter's from id has a profile; both rows are
		// written straight into the server tables, not through the app.
		server.getState().table("users").add(JsonParser.parseString(
				"{\"uid\": \"1003\", \"nickname\": \"Amy\", \"avatar\": \"\", \"stars\": \"1\"}"));
		server.getState().table("letters").add(JsonParser.parseString(
				"{\"id\": \"2\", \"from\": \"1003\", \"to\": \"1001\", \"message\": \"你好\", \"dateline\": \"2026-12-15 09:00\"}"));

		final HPMyLetterFragmentActivity second = Robolectric.buildActivity(HPMyLetterFragmentActivity.class).setup().get();
		waitFor(() -> letterCount(second) == 2);
		// The first screen does not pick up the new letter by itself; this pull-down load is what
		// must bring it to two.
		first.requestLoad(BaseAutoSwitchFragment.RefreshMode.PULL_DOWN);
		waitFor(() -> letterCount(first) == 2);
	}

	/** The letters screen keeps its letters when re-created, as on a rotation. */
	@Test
	public void lettersScreenKeepsItsLettersWhenRecreated() throws Exception {
		final ActivityController<HPMyLetterFragmentActivity> letters = Robolectric.buildActivity(HPMyLetterFragmentActivity.class).setup();
		waitFor(() -> letterCount(letters.get()) == 1);
		letters.recreate();
		waitFor(() -> letterCount(letters.get()) == 1);
	}
}
