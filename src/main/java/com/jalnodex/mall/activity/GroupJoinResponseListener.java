/*
 * Handles the server reply to a join or leave request on group details. The activity's joined flag
 * says which direction was requested: true means join, false means leave. On success the group is
 * removed from, or inserted at the front of, the activity's groupList. currentGroup's membership
 * flag and isGroupUser are updated, then refreshGroupState redraws. Any failure shows the
 * join-failed or leave-failed message for the requested direction.
 */
package com.jalnodex.mall.activity;

import com.android.volley.Response;
import com.jalnodex.mall.bean.CommBean;
import com.jalnodex.mall.bean.GroupBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class GroupJoinResponseListener implements Response.Listener<JSONObject> {
	
	final HPGroupDetailsActivity activity;
	
	GroupJoinResponseListener(HPGroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleJoinResult(response);
	}
	
	public void handleJoinResult(JSONObject response) {
		// Dismissed before any check, so the progress indicator goes away even when the reply is
		// null.
		activity.dismissProgress();
		if (response == null) {
			return;
		}
		
		String code = null;
		try {
			// A missing code key leaves code null, which falls to the failure branch below. code
			// is assigned before msg is read, so a missing msg key alone does not change the
			// outcome.
			code = response.get("code").toString();
			response.get("msg").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if ("200".equals(code)) {
			Gson gson = new Gson();
			CommBean comBean = gson.fromJson(response.toString(), CommBean.class);
			
			// Success needs both the body's code "200" and data.status equal to 1. Otherwise the
			// failure branch picks its message from joined.
			if (1 == comBean.getData().getStatus()) {
				if (!activity.joined) {
					activity.showLeft();
					for (int i=0; i<activity.groupList.size(); i++) {
						// Matches entries by fid rather than by object identity.
						if (activity.groupList.get(i).getFid().equals(activity.currentGroup.getFid())) {
							activity.groupList.remove(i);
						}
					}
					activity.currentGroup.setIsGroupuser(0);
					activity.isGroupUser = "0";
					activity.refreshGroupState();
				} else {
					activity.showJoined();
					// groupList can be null when no list was loaded before, so it is created on
					// demand. Index 0 puts the joined group first.
					if (activity.groupList == null) {
						activity.groupList = new ArrayList<GroupBean>();
					}
					activity.groupList.add(0, activity.currentGroup);
					activity.currentGroup.setIsGroupuser(1);
					activity.isGroupUser = "1";
					activity.refreshGroupState();
				}
			} else {
				if (activity.joined) {
					activity.showJoinFailed();
				} else {
					activity.showLeaveFailed();
				}
			}
		} else {
			if (activity.joined) {
				activity.showJoinFailed();
			} else {
				activity.showLeaveFailed();
			}
		}
	}
}
