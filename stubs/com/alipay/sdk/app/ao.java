/*
 * Stand-in for Alipay's result holder. There is no payment or auth service here: every flow
 * answers "cancelled" (resultStatus 6001), so nothing is ever paid or authorised. Only a test's
 * own call to setAnswer makes the flows answer otherwise.
 */
package com.alipay.sdk.app;

public class ao {

	private static volatile String answer;
	private static volatile String result;

	/** The result the last H5AuthActivity left; null before one has run. */
	public static String a() {
		return result;
	}

	/** The result of a flow the user left: cancelled. */
	public static String b() {
		return "resultStatus={6001};memo={cancelled};result={}";
	}

	/** For tests only: the result the flows give from now on; null restores "cancelled". */
	public static void setAnswer(String testAnswer) {
		answer = testAnswer;
	}

	/** The result a flow gives: the one a test set, else "cancelled". */
	public static String answer() {
		String a = answer;
		return a != null ? a : b();
	}

	static void a(String flowResult) {
		result = flowResult;
	}
}
