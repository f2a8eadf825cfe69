/*
 * Opens the red packet screen against the stub server and checks that its first row shows its
 * title.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The red packet screen: each row shows its item's title. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends BrowseTestSupport {

	@Test
	public void rowsShowTheirTitles() throws Exception {
		HPMyRedPacketFragmentActivity activity = Robolectric.buildActivity(HPMyRedPacketFragmentActivity.class).setup().get();
		// The title view exists only after the rows are inflated, so the wait for it also covers
		// the load; the assertion reads the first match.
		waitFor(() -> activity.findViewById(R.id.tv_packet_title) != null);
		assertEquals("1", ((TextView) activity.findViewById(R.id.tv_packet_title)).getText().toString());
	}
}
