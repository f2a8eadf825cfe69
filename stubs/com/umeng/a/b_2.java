/*
 * Stand-in for the Umeng analytics agent (session start/end per screen). There is no analytics
 * service here: the calls record nothing and send nothing.
 */
package com.umeng.a;

import android.content.Context;

public class b_2 {

	/** A screen was paused (the session of that screen ends). Records nothing. */
	public static void a(Context context) {
	}

	/** A screen was resumed (a session of that screen starts). Records nothing. */
	public static void b(Context context) {
	}
}
