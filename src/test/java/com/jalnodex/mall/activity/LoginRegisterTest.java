/*
 * Drives the registration, login and password-reset screens as a user would, by typing into their
 * fields and clicking their buttons, against the account server that AccountServerTest provides.
 * The server hands out SMS codes, and the tests read each code from the server's sms_codes table
 * instead of predicting it. Each request finishes asynchronously, so every step waits for a
 * visible outcome, either the screen finishing or a toast appearing. It then checks both the
 * server's tables and the user fields saved through PreferenceHelper.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest extends AccountServerTest {

	/**
	 * The cast is unchecked, so the id must name an EditText in the activity's inflated layout, or
	 * a ClassCastException is thrown.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void registerWithTheSentCodeThenLogInAgain() throws Exception {
		HPRegisterActivity register = Robolectric.buildActivity(HPRegisterActivity.class).setup().get();
		type(register, R.id.et_register_phone, "13900000009");
		register.findViewById(R.id.tv_register_get_code).performClick();
		// The code request does not complete within the click, so the test waits until the server
		// has stored a row for this number before it reads the code.
		waitFor(() -> server.getState().find("sms_codes", "mobile", "13900000009") != null);
		type(register, R.id.et_register_code, serverField("sms_codes", "mobile", "13900000009", "code"));
		type(register, R.id.et_register_nickname, "Tom");
		type(register, R.id.et_register_password, "pass123");
		register.findViewById(R.id.tv_register_submit).performClick();
		// The screen finishing is the only sign that registration succeeded; the saved uid and
		// nickname are read only after it.
		waitFor(register::isFinishing);
		String uid = serverField("users", "mobile", "13900000009", "uid");
		assertEquals(uid, PreferenceHelper.getUserField("uid"));
		assertEquals("Tom", PreferenceHelper.getUserField("nickname"));

		// Clearing the saved account first means the uid compared after the second login comes
		// from that login and not from registration.
		PreferenceHelper.clearUserAccount(register);
		HPLoginActivity login = Robolectric.buildActivity(HPLoginActivity.class).setup().get();
		type(login, R.id.et_login_account, "13900000009");
		type(login, R.id.et_login_password, "wrong");
		login.findViewById(R.id.tv_login_submit).performClick();
		// A wrong password has to leave the login screen open; waiting for this exact toast text
		// distinguishes the refusal from any other message.
		waitFor(() -> "登录失败，用户名或密码错误~".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		// The same login screen is reused, which shows that a refused attempt leaves it able to
		// submit again.
		type(login, R.id.et_login_password, "pass123");
		login.findViewById(R.id.tv_login_submit).performClick();
		waitFor(login::isFinishing);
		assertEquals(uid, PreferenceHelper.getUserField("uid"));
	}

	@Test
	public void findPasswordWithTheSentCode() throws Exception {
		HPFindPasswordActivity activity = Robolectric.buildActivity(HPFindPasswordActivity.class).setup().get();
		type(activity, R.id.et_login_phone, "13800000001");
		activity.findViewById(R.id.tv_get_code).performClick();
		// As in registration, the code row only appears once the asynchronous request has reached
		// the server.
		waitFor(() -> server.getState().find("sms_codes", "mobile", "13800000001") != null);
		type(activity, R.id.et_phone_code, serverField("sms_codes", "mobile", "13800000001", "code"));
		type(activity, R.id.et_new_password, "newpass1");
		activity.findViewById(R.id.tv_find_submit).performClick();
		waitFor(activity::isFinishing);
		assertEquals("重置密码成功~", ShadowToast.getTextOfLatestToast());
		// The server table keeps the password as typed, so the new value can be compared directly.
		assertEquals("newpass1", serverField("users", "mobile", "13800000001", "password"));
	}
}
