package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPChatMessageFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LettersTest extends CommunityTestSupport {

	/** The chat shows the server's letters; a letter sent is stored and shows at the end of the chat. */
	@Test
	public void letterSentShowsInChat() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HPChatMessageFragmentActivity.class);
		intent.putExtra("authorid", "1002");
		intent.putExtra("username", "Lily");
		final HPChatMessageFragmentActivity activity = Robolectric.buildActivity(HPChatMessageFragmentActivity.class, intent).setup().get();
		waitFor(() -> activity.findViewById(R.id.listview) != null
				&& ((ListView) activity.findViewById(R.id.listview)).getCount() == 1);
		final ListView list = (ListView) activity.findViewById(R.id.listview);

		((EditText) activity.findViewById(R.id.et_reply_details)).setText("明天见");
		activity.findViewById(R.id.tv_reply_details_send).performClick();
		waitFor(() -> list.getCount() == 2);

		JsonObject stored = server.getState().find("letters", "message", "明天见");
		assertEquals("1001", stored.get("from").getAsString());
		assertEquals("1002", stored.get("to").getAsString());
		list.measure(0, 0);
		list.layout(0, 0, 480, 1600);
		TextView last = (TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_chatting_messgae);
		assertEquals("明天见", last.getText().toString());
	}
}
