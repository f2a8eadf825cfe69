/*
 * Tests the address form and the area data behind it: saving without a detailed address is
 * refused, and a province, city and county picked through three chained list dialogs are saved as
 * one area text with a county id. AddressDb is also checked to keep answering after being closed.
 * The pick helper answers whichever area dialog was opened last.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnodex.mall.AddressDb;
import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteAddressTest {

	@Test
	public void addressScreenRefusesAMissingAddressAndSavesAPickedArea() throws Exception {
		Activity form = Robolectric.buildActivity(HPQQWriteAddressInfoActivity.class).setup().get();
		((EditText) form.findViewById(R.id.edit_name)).setText("小雨");
		((EditText) form.findViewById(R.id.edit_phone)).setText("13800000001");
		form.findViewById(R.id.tv_save_addressinfo).performClick();
		// Name and phone alone are not enough: the save shows the toast, stores no name and keeps
		// the form open.
		assertEquals("详细地址不能为空不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(UserAddressPrefs.getAddressValue(form, "name"));
		assertFalse(form.isFinishing());

		// the area comes from the province, city and county dialogs
		form.findViewById(R.id.rl_select_area).performClick();
		// Each pick answers one dialog and so opens the next: province, then city, then county.
		pick("浙江");
		pick("杭州");
		pick("滨江区");
		((EditText) form.findViewById(R.id.edit_address)).setText("滨江路 8 号");
		form.findViewById(R.id.tv_save_addressinfo).performClick();
		// The saved area joins province, city and county with their suffixes, here 浙江 + 省, 杭州 + 市,
		// 滨江区.
		assertEquals("浙江省杭州市滨江区", UserAddressPrefs.getAddressValue(form, "area"));
		// The county id is saved along with the text, so the pick must reach the county level.
		assertEquals("1120", UserAddressPrefs.getAddressValue(form, "county_id"));
		assertTrue(form.isFinishing());
	}

	@Test
	public void addressDbAnswersAgainAfterItsClose() {
		// Closing the shared instance must not stop later getInstance calls from querying.
		AddressDb.getInstance(RuntimeEnvironment.getApplication()).close();
		assertFalse(AddressDb.getInstance(RuntimeEnvironment.getApplication()).getProvinces().isEmpty());
	}

	@Test
	public void municipalityAreaIsTheCityThenTheDistrict() throws Exception {
		Activity form = Robolectric.buildActivity(HPQQWriteAddressInfoActivity.class).setup().get();
		form.findViewById(R.id.rl_select_area).performClick();
		pick("上海");
		// For a municipality the province and city dialogs offer the same name.
		pick("上海");
		pick("浦东新区");
		// The province part is dropped, leaving city plus 市 and then the district.
		assertEquals("上海市浦东新区", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
	}

	/** Taps the row of the shown area dialog that reads name. */
	private static void pick(String name) {
		// Lets the dialog opened by the previous click appear before it is read as the latest
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a HashMap whose "cityname" entry is the row's label.
			if (name.equals(((HashMap<?, ?>) list.getAdapter().getItem(i)).get("cityname"))) {
				// No row view is passed; the id passed is the position.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Fails with the name when no row offers it.
		throw new AssertionError(name + " not offered");
	}
}
