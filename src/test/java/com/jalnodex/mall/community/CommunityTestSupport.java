package com.jalnodex.mall.community;

import com.jalnodex.mall.MallServerTest;

import org.junit.Before;

/** The stub server in-process with a logged-in user 1001. */
abstract class CommunityTestSupport extends MallServerTest {

	@Before
	public void logInUser() {
		logIn("uid", "1001", "password", "secret01", "status", "1");
	}
}
