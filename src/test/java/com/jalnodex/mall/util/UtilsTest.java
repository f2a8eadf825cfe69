package com.jalnodex.mall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnodex.mall.bean.GoddnessInfoBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void phoneChecksAcceptOnlyElevenDigitMobileNumbers() {
		assertTrue(NetworkUtils.isMobileNumber("13812345678"));
		assertFalse(NetworkUtils.isMobileNumber("12812345678"));
		assertFalse(NetworkUtils.isMobileNumber("1381234567"));
		assertFalse(NetworkUtils.isMobileNumber("138123456789"));
		assertTrue(NetworkUtils.isPhone("12812345678"));
		assertFalse(NetworkUtils.isPhone("1381234567a"));
	}

	@Test
	public void serverAnswerWithStringCodeParsesIntoBean() throws Exception {
		GoddnessInfoBean bean = CreateBeanFromJson.parseGoddnessInfoBean(new JSONObject(
				"{\"code\":\"200\",\"msg\":\"ok\",\"result\":{\"nickname\":\"Lin\",\"forum_url\":\"http://f/1\"}}"));
		assertEquals(200, bean.getCode());
		assertEquals("Lin", bean.getData().getNickname());
		assertEquals("http://f/1", bean.getData().getForum_url());
	}
}
