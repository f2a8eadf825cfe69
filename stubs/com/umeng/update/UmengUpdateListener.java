/*
 * Stand-in for the Umeng update listener: gets the status of an update check (0 a newer version
 * is there, 1 no update) and the answer that goes with it.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
