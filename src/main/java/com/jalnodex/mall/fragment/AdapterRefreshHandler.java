/*
 * Redraws the image grid adapter when a message with code 1 reaches this handler, which runs on
 * the looper of the thread that created it.
 */
package com.jalnodex.mall.fragment;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
	final HPOpinionFeeedbackFragment.ImageGridAdapter adapterHolder;
	
	AdapterRefreshHandler(HPOpinionFeeedbackFragment.ImageGridAdapter a) {
		super();
		adapterHolder = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapterHolder.notifyDataSetChanged();
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
}
