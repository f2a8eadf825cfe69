/*
 * Stand-in for the Umeng update agent. There is no update service here: a check always answers
 * "no update" (status 1), delivered as the SDK delivers it, later on the main thread to the
 * listener set at that time. Nothing is ever downloaded or offered.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;
	private static boolean onlyWifi = true;
	private static boolean autoPopup = true;

	/** Checks for a newer version; the listener hears "no update". */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener l = listener;
				if (l != null) {
					l.onUpdateReturned(1, new UpdateResponse());
				}
			}
		});
	}

	/** Check only on Wi-Fi (kept; the answer is the same on any network). */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		onlyWifi = updateOnlyWifi;
	}

	/** Show the update dialog by itself when an update is found (kept; none is ever found). */
	public static void setUpdateAutoPopup(boolean updateAutoPopup) {
		autoPopup = updateAutoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Shows the dialog for an update found by a check; the checks here find none, so nothing shows. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
