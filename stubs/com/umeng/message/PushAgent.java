/*
 * Stand-in for the Umeng push agent. There is no push service here: the app start is noted
 * nowhere and no message ever arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	/** Marks the app as started for push statistics; does nothing here. */
	public void onAppStart() {
	}
}
