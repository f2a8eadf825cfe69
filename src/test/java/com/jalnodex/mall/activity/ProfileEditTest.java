/*
 * Edits each field of user 1001's profile on its own screen, saves it, and checks both the
 * server's users table and a newly opened profile screen. save clicks the done control, waits for
 * the edit screen to finish, and only then starts the profile screen, so that screen reads the
 * value after it has been saved. The level and avatar tests change the logged-in data or the
 * server row before their screen starts, because the screen reads that data while it is being
 * created.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.widget.selectlocation.WheelView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AccountServerTest {

	@Before
	public void logInUser() {
		logIn();
	}

	private static <T extends Activity> T start(Class<T> type) {
		// setup runs the lifecycle through to resume, so the returned screen has already made its
		// first requests.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Clicks done and waits for the screen to close; the profile screen opened afterwards. */
	private static Activity save(Activity edit, int doneId) throws InterruptedException {
		edit.findViewById(doneId).performClick();
		waitFor(edit::isFinishing);
		return start(HPAccountInformationActivity.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void nickname() throws Exception {
		Intent intent = new Intent().putExtra("name", "小雨");
		// The current name arrives as an intent extra and is then replaced in the field before
		// saving.
		HPAccountNameActivity edit = Robolectric.buildActivity(HPAccountNameActivity.class, intent).setup().get();
		((EditText) edit.findViewById(R.id.et_name)).setText("晴天");
		Activity profile = save(edit, R.id.ll_name_save);
		assertEquals("晴天", serverField("users", "uid", "1001", "nickname"));
		assertEquals("晴天", text(profile, R.id.tv_account_name));
	}

	@Test
	public void genderSecret() throws Exception {
		HPAccountGenderActivity edit = start(HPAccountGenderActivity.class);
		edit.findViewById(R.id.rl_female).performClick();
		edit.findViewById(R.id.cb_secret).performClick();
		Activity profile = save(edit, R.id.ll_done);
		// Choosing female and ticking secret stores sex 2 and sex_is_secret 3, and the profile
		// then shows its secret marker.
		assertEquals("2", serverField("users", "uid", "1001", "sex"));
		assertEquals("3", serverField("users", "uid", "1001", "sex_is_secret"));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_account_gender_secret).getVisibility());
	}

	@Test
	public void birthday() throws Exception {
		HPAccountBirthActivity edit = start(HPAccountBirthActivity.class);
		((DatePicker) edit.findViewById(R.id.dpPicker)).updateDate(1990, 4, 20);
		// The age is read from the edit screen before saving, so the profile must show the same
		// value.
		String age = text(edit, R.id.tv_age);
		Activity profile = save(edit, R.id.ll_done);
		assertEquals("1990-5-20", serverField("users", "uid", "1001", "birth"));
		assertEquals(age, text(profile, R.id.tv_account_age));
	}

	@Test
	public void birthdayLaterThisYearCountsOneYearLess() throws Exception {
		HPAccountBirthActivity edit = start(HPAccountBirthActivity.class);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		((DatePicker) edit.findViewById(R.id.dpPicker)).updateDate(1990, tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		// The birthday falls tomorrow, so this year's birthday has not yet come and the age is one
		// year less. Using tomorrow's year keeps this correct on December 31: tomorrow is January
		// 1 of year Y+1, which gives Y+1-1991 = Y-1990, and the birthday has already passed.
		assertEquals(String.valueOf(tomorrow.get(Calendar.YEAR) - 1991), text(edit, R.id.tv_age));
	}

	@Test
	public void location() throws Exception {
		HPAccountLocationActivity edit = start(HPAccountLocationActivity.class);
		((WheelView) edit.findViewById(R.id.province)).setCurrentItem(2);
		Activity profile = save(edit, R.id.ll_done);
		assertEquals("广东 珠海", serverField("users", "uid", "1001", "location"));
		assertEquals("广东 珠海", text(profile, R.id.tv_account_location));
	}

	@Test
	public void marriageAndOrientationSecret() throws Exception {
		HPAccountMerryActivity merry = start(HPAccountMerryActivity.class);
		merry.findViewById(R.id.cb_secret).performClick();
		// The first save has to finish before the second screen opens, because both write the same
		// user row.
		save(merry, R.id.ll_done);
		HPAccountSexDirectionActivity orientation = start(HPAccountSexDirectionActivity.class);
		orientation.findViewById(R.id.cb_secret).performClick();
		Activity profile = save(orientation, R.id.ll_done);
		assertEquals("3", serverField("users", "uid", "1001", "marriage_is_secret"));
		assertEquals("3", serverField("users", "uid", "1001", "sex_orientation_is_secret"));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_account_merry_secret).getVisibility());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_account_sex_secret).getVisibility());
	}

	@Test
	public void password() throws Exception {
		HPAccountPasswordActivity edit = start(HPAccountPasswordActivity.class);
		((EditText) edit.findViewById(R.id.et_old_password)).setText("secret01");
		((EditText) edit.findViewById(R.id.et_new_password)).setText("newpass9");
		((EditText) edit.findViewById(R.id.et_confirm_password)).setText("newpass9");
		save(edit, R.id.ll_done);
		assertEquals("newpass9", serverField("users", "uid", "1001", "password"));
	}

	@Test
	public void levelShowsTheProgressAndTheNextGrade() throws Exception {
		// The credit is set on the server row before the screen starts, since the level screen
		// reads it on load; 16 credits are shown as progress 16.
		server.getState().find("users", "uid", "1001").addProperty("credit", 16);
		HPAccountLevelActivity level = start(HPAccountLevelActivity.class);
		waitFor(() -> text(level, R.id.tv_name).length() > 0);
		assertEquals("小雨", text(level, R.id.tv_name));
		assertEquals(16, ((ProgressBar) level.findViewById(R.id.progress)).getProgress());
		assertEquals("下一等级：获得新头衔[一星会员]", text(level, R.id.tv_level_tip2));
	}

	@Test
	public void profileWithoutAvatarOrGenderAndAnEmptyGalleryPick() throws Exception {
		// Logging in with only a uid and a nickname leaves the avatar and gender empty; the
		// profile must still show the name.
		logIn("uid", "1001", "nickname", "小雨");
		HPAccountInformationActivity profile = start(HPAccountInformationActivity.class);
		assertEquals("小雨", text(profile, R.id.tv_account_name));

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A cursor whose moveToFirst returns false makes the query for the picked image find
		// nothing.
		shadowOf(profile.getContentResolver()).setCursor(picked, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return false;
			}

			@Override
			public void close() {
			}
		});
		// Request code 1 with an empty result must not start any further activity.
		profile.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
		assertNull(shadowOf(profile).getNextStartedActivity());
	}
}
