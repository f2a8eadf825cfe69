/*
 * Stand-in for the Umeng feedback conversation, kept in memory. It keeps the user's replies; a
 * sync hands the ones not yet sent to onSendUserReply and, as there is no developer on the other
 * side, an empty list to onReceiveDevReply. The listener runs on the main thread, as in the SDK.
 */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface SyncListener {

		void onReceiveDevReply(List<DevReply> replies);

		void onSendUserReply(List<Reply> replies);
	}

	private final List<Reply> replies = new ArrayList<Reply>();
	private int sent;

	public synchronized void addUserReply(String content) {
		replies.add(new Reply(content));
	}

	public void sync(final SyncListener listener) {
		final List<Reply> sending;
		synchronized (this) {
			sending = new ArrayList<Reply>(replies.subList(sent, replies.size()));
			sent = replies.size();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onReceiveDevReply(new ArrayList<DevReply>());
					listener.onSendUserReply(sending);
				}
			}
		});
	}
}
