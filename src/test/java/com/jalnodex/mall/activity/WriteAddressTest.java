package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteAddressTest {

	@Test
	public void addressScreenRefusesAMissingAddress() throws Exception {
		Activity form = Robolectric.buildActivity(HPQQWriteAddressInfoActivity.class).setup().get();
		((EditText) form.findViewById(R.id.edit_name)).setText("小雨");
		((EditText) form.findViewById(R.id.edit_phone)).setText("13800000001");
		form.findViewById(R.id.tv_save_addressinfo).performClick();
		assertEquals("详细地址不能为空不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(UserAddressPrefs.getAddressValue(form, "name"));
		assertFalse(form.isFinishing());
	}
}
