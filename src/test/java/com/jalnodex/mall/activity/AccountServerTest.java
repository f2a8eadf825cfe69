/*
 * Test base for the account screens. It logs in a fixed user 1001 with nickname, mobile and empty
 * avatar, and reads single fields of server rows while holding the lock on the server state.
 */
package com.jalnodex.mall.activity;

import com.jalnodex.mall.MallServerTest;

/**
 * The stub server started in-process for the account screens' tests.
 */
public abstract class AccountServerTest extends MallServerTest {

	/** Logs user 1001 in as login would. */
	protected static void logIn() {
		logIn("uid", "1001", "nickname", "小雨", "mobile", "13800000001", "avatar", "");
	}

	/** The server's field of a row, read under its lock. */
	protected String serverField(String table, String key, String value, String field) {
		synchronized (server.getState()) {
			// find returns null for a missing row (the cart tests assert exactly that), so asking
			// for a row that is not there throws here.
			return server.getState().find(table, key, value).get(field).getAsString();
		}
	}
}
