/*
 * Drives two settings screens under Robolectric: the privacy-lock screen, whose "lock" extra
 * selects setting a code (1) or asking for it (2), and the common settings screen with its version
 * line and log-out dialog. The lock test stores a code in one activity and then builds a new
 * my-home screen that must read it back, so the two screens share state only through AppPrefs. The
 * log-out test depends on AccountServerTest.logIn storing a user before the settings screen is
 * built.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalnodex.mall.AppPrefs;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * setup() runs create, start and resume, so the screen is ready for typing when this returns;
	 * mode travels in the "lock" extra.
	 */
	private static HPPrivacySetActivity lock(int mode) {
		return Robolectric.buildActivity(HPPrivacySetActivity.class, new Intent().putExtra("lock", mode)).setup().get();
	}

	/**
	 * Types one character into each of the four code boxes in order; code needs at least four
	 * characters or substring throws.
	 */
	private static void enter(HPPrivacySetActivity activity, String code) {
		int[] ids = { R.id.et_privacy_first, R.id.et_privacy_second, R.id.et_privacy_third, R.id.et_privacy_fourth };
		for (int i = 0; i < 4; i++) {
			((EditText) activity.findViewById(ids[i])).setText(code.substring(i, i + 1));
		}
	}

	@Test
	public void privacyLockSetThenAskedForFromAFreshMyHome() {
		HPPrivacySetActivity set = lock(1);
		enter(set, "1234");
		// The second identical entry confirms the first; only after it does the screen finish and
		// store the code.
		enter(set, "1234");
		assertTrue(set.isFinishing());
		assertEquals("1234", AppPrefs.getPreference(set, HPPrivacySetActivity.LOCK_KEY));

		HPMyHomeActivity myHome = Robolectric.buildActivity(HPMyHomeActivity.class).setup().get();
		assertTrue(myHome.lockCheckBox.isChecked());
		// Unticking the box on a locked home does not clear the lock at once; it starts the
		// privacy screen in asking mode (2) first.
		myHome.lockCheckBox.performClick();
		Intent asked = shadowOf(myHome).getNextStartedActivity();
		assertEquals(2, asked.getIntExtra("lock", 0));
		HPPrivacySetActivity ask = Robolectric.buildActivity(HPPrivacySetActivity.class, asked).setup().get();
		enter(ask, "4321");
		// A wrong code leaves the same activity open with the error toast, so the next entry is
		// made on this screen.
		assertFalse(ask.isFinishing());
		assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		enter(ask, "1234");
		assertTrue(ask.isFinishing());
	}

	@Test
	public void versionCheckedAndLogOutClearsTheUser() {
		AccountServerTest.logIn();
		HPCommonSetActivity settings = Robolectric.buildActivity(HPCommonSetActivity.class).setup().get();
		// Runs the main looper's queued work so the version check result reaches the text view
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经是最新版本 1.0", settings.versionCodeText.getText().toString());
		settings.findViewById(R.id.tv_exit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_exit_confrim).performClick();
		assertTrue(settings.isFinishing());
		// After log-out the stored uid reads "0" rather than being absent.
		assertEquals("0", PreferenceHelper.getUserField("uid"));
	}
}
