/*
 * Logs user 1001 in through the real login screen before every community test, so the requests
 * those tests send carry that user; the login activity finishing marks success.
 */
package com.jalnodex.mall.community;

import android.widget.EditText;

import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPLoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The stub server in-process with user 1001 logged in through the login screen. */
abstract class CommunityTestSupport extends MallServerTest {

	@Before
	public void logInUser() throws Exception {
		final HPLoginActivity login = Robolectric.buildActivity(HPLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_login_password)).setText("secret01");
		login.findViewById(R.id.tv_login_submit).performClick();
		// The screen finishes only after the server has answered, so this blocks until the user is
		// stored.
		waitFor(login::isFinishing);
	}
}
