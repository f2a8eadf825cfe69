package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.net.ApiParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The after-purchase screens against the stub server, as user 1001. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	private MallServer server;

	@Before
	public void start() throws Exception {
		server = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
		PreferenceHelper.saveUserInfo(Collections.<String, Object>singletonMap("user", Collections.singletonMap("uid", "1001")));
	}

	@After
	public void stop() {
		System.clearProperty(ApiParams.API_BASE_PROPERTY);
		server.stop();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	/** The texts of the TextViews with this id under root, in order. */
	private static List<String> texts(View root, int id) {
		List<String> found = new ArrayList<String>();
		if (root.getId() == id && root instanceof TextView && root.isShown()) {
			found.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}

	@Test
	public void logisticsShowsTheOrdersTracking() throws Exception {
		Intent intent = new Intent().putExtra("shippingid", "3").putExtra("postid", "SF1000200030");
		final Activity activity = Robolectric.buildActivity(HPLogisticsInfoActivity.class, intent).setup().get();
		final View root = activity.getWindow().getDecorView();
		waitFor(() -> texts(root, R.id.tv_track_context).size() == 2);
		assertEquals("[到达杭州转运中心, 已揽件]", texts(root, R.id.tv_track_context).toString());
		assertEquals("顺风快递", ((TextView) activity.findViewById(R.id.tv_logistics_name)).getText().toString());
	}

	@Test
	public void couponsListUsableThenUsed() throws Exception {
		final Activity activity = Robolectric.buildActivity(HPMyAllCouponActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		waitFor(() -> texts(root, R.id.tv_coupon_info1).size() == 2);
		assertEquals("[满100减10, 满200减30]", texts(root, R.id.tv_coupon_info1).toString());
		activity.findViewById(R.id.tv_coupon_unavailable).performClick();
		waitFor(() -> texts(root, R.id.tv_coupon_info1).toString().equals("[满50减5, 满80减8]"));
	}
}
