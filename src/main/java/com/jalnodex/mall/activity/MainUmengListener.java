/*
 * Receives the result of the update check started from the main activity. Only result code 0 shows
 * the update agent's dialog for that response; every other code is ignored.
 */
package com.jalnodex.mall.activity;

class MainUmengListener implements com.umeng.update.UmengUpdateListener {

	final MainFragmentActivity activity;

	MainUmengListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int code, com.umeng.update.UpdateResponse response) {
		switch (code) {
			case 0:
				com.umeng.update.UmengUpdateAgent.showUpdateDialog(activity, response);
				break;
		}
	}

}
