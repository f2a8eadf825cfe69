/*
 * Test base for the browsing screens that logs in a bare user 1001 before each test, after the
 * server has started.
 */
package com.jalnodex.mall.activity;

import com.jalnodex.mall.MallServerTest;

import org.junit.Before;

/** The stub server in-process with a logged-in user 1001. */
public abstract class BrowseTestSupport extends MallServerTest {

	@Before
	public void logInUser() {
		logIn("uid", "1001");
	}
}
