/*
 * Handles the server reply to a gender change. A "code" of "200" with data status 1 stores the
 * chosen gender and the returned icon and avatar in preferences, then closes the activity. Any
 * other outcome shows a toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AccountGenderResponseListener implements Response.Listener<JSONObject> {

    final HPAccountGenderActivity activity;

    AccountGenderResponseListener(HPAccountGenderActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	/**
	 * A null reply is dropped without any feedback to the user.
	 */
	public void handleResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			String code = null;
			String msg = null;

			// Both fields are read in one try, so if "code" is missing, msg is never read and
			// stays null. Calling equals on the literal keeps a null code in the toast branch.
			try {
				code = jsonObject.get("code").toString();
				msg = jsonObject.get("msg").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if ("200".equals(code)) {
                CommBean commBean = new Gson().fromJson(
                        jsonObject.toString(), CommBean.class);
                if (1 == commBean.getData().getStatus()) {
                    PreferenceHelper.savePreferences("gender", activity.genderData);
                    PreferenceHelper.setUserField("icon", commBean.getData().getIcon());
                    PreferenceHelper.setUserField("avatar", commBean.getData().getAvatar());
                    activity.finish();
                } else {
                    // A data status other than 1 shows the message nested inside data, not the
                    // top-level msg.
                    Toast.makeText(activity.context, commBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                }
			} else {
				Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
