package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPQQGoddessBaseInfoFragmentActivity;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

	private MallServer server;

	@Before
	public void setUp() throws Exception {
		server = CommunityTestSupport.start("1001", "secret01");
	}

	@After
	public void tearDown() {
		CommunityTestSupport.stop(server);
	}

	private static String text(HPQQGoddessBaseInfoFragmentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The member page of the URI's uid shows the server's profile fields and post count. */
	@Test
	public void memberInfoShowsServerFields() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/lady/?uid=1002"));
		// A first start (an unknown uid: no profile) warms the environment up, so that the held
		// server below answers well within the request's timeout.
		Robolectric.buildActivity(HPQQGoddessBaseInfoFragmentActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/lady/?uid=0"))).setup();
		final HPQQGoddessBaseInfoFragmentActivity activity;
		// The server answers once the pager has laid out its pages, as it would over a real network.
		synchronized (server.getState()) {
			activity = Robolectric.buildActivity(HPQQGoddessBaseInfoFragmentActivity.class, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(CommunityTestSupport.waitFor(() -> "Lily".equals(text(activity, R.id.tv_member_id))));
		assertEquals("达人", text(activity, R.id.tv_message_num));
		assertEquals("身高  168", text(activity, R.id.tv_height));
		assertEquals("三围  86-63-90", text(activity, R.id.tv_bwh));
		assertEquals("帖子(1)", text(activity, R.id.rbt_3));
		assertEquals("上海", text(activity, R.id.tv_account_location));
	}
}
