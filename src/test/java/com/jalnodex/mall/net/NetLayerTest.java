/*
 * Sends signed requests through the app's Volley queue to the server provided by MallServerTest
 * and checks the answers: two pages of the index, a refusal when the form is altered after
 * signing, and the error text when no server listens. send waits by idling the main looper, where
 * answers are delivered, until a listener stores a JSONObject or a VolleyError.
 */
package com.jalnodex.mall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;

import java.util.Map;

import mallserver.MallServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetLayerTest extends MallServerTest {

	/**
	 * Set by the success listener to record whether the answer came on the main thread.
	 */
	private boolean answeredOnMain;

	/** Sends the form through the app's queue; the JSONObject or VolleyError that comes back. */
	private Object send(ApiParams params, Map<String, String> form) throws InterruptedException {
		// Holds whichever listener answered first; it stays null until then.
		final Object[] answer = new Object[1];
		JsonRequest request = new JsonRequest(params.getUrl(), json -> {
			answeredOnMain = Looper.myLooper() == Looper.getMainLooper();
			answer[0] = json;
		}, error -> answer[0] = error, form, params.getTimeoutMs());
		// The service name is used as the queue tag.
		HPApplication.getInstance().addToQueueWithTag(request, params.getService());
		// At most 250 rounds of 20 ms, about five seconds; null is returned if nothing answered,
		// and the callers' casts then fail.
		for (int i = 0; i < 250 && answer[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return answer[0];
	}

	@Test
	public void signedPagedRequestIsAnsweredOnTheMainThread() throws Exception {
		PagedApiParams params = new PagedApiParams("http://api.shop.example/index.php", "haipin.index.get");
		JSONObject first = (JSONObject) send(params, params.buildSignedParams());
		assertEquals("200", first.getString("code"));
		assertTrue(answeredOnMain);
		// The first page holds four threads.
		assertEquals(4, first.getJSONObject("result").getJSONObject("thread").getJSONArray("data").length());

		params.loadNextPage();
		JSONObject thread = ((JSONObject) send(params, params.buildSignedParams())).getJSONObject("result").getJSONObject("thread");
		// The second page starts at tid 205, and next of 0 marks it as the last page.
		assertEquals("205", thread.getJSONArray("data").getJSONObject(0).getString("tid"));
		assertEquals(0, thread.getInt("next"));
	}

	@Test
	public void paramsChangedAfterSigningAreRefused() throws Exception {
		ApiParams params = new ApiParams("http://api.shop.example/index.php", "haipin.index.get");
		Map<String, String> form = params.buildSignedParams();
		// Added after the signature was computed, so the signature no longer matches and the
		// server answers 403.
		form.put("page", "2");
		assertEquals("403", ((JSONObject) send(params, form)).getString("code"));
	}

	@Test
	public void unreachableServerGivesTheNoConnectionText() throws Exception {
		// The server is started only to get a base url and is then stopped, so the request finds
		// nothing listening there.
		MallServer gone = new MallServer().start(0);
		System.setProperty(ApiParams.API_BASE_PROPERTY, gone.getBaseUrl());
		gone.stop();
		ApiParams params = new ApiParams("http://api.shop.example/index.php", "haipin.index.get");
		VolleyError error = (VolleyError) send(params, params.buildSignedParams());
		HPApplication app = HPApplication.getInstance();
		assertEquals(app.getString(R.string.net_error_no_connection), ErrorMessages.getErrorMessage(error, app));
	}
}
