/*
 * Stand-in for the Umeng analytics agent (session start/end per screen). There is no analytics
 * service here: the calls record nothing and send nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/** A screen was paused (the session of that screen ends). Records nothing. */
	public static void onPause(Context context) {
	}

	/** A screen was resumed (a session of that screen starts). Records nothing. */
	public static void onResume(Context context) {
	}
}
