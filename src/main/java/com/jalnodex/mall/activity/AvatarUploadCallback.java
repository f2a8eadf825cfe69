/*
 * Receives progress and results of an avatar upload. onStart shows a progress dialog and both
 * onSuccess and onFailure dismiss it. A success needs HTTP 200 and a data status of 1; then the
 * new avatar URL is shown in the avatar view and saved to the "avatar" user field.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.bean.AvatarInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack<String>{

	final HPAccountInformationActivity activity;
	AvatarUploadCallback(HPAccountInformationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// Paired with the dismiss in onSuccess and onFailure, so the dialog does not stay up after
		// a finished request.
		activity.showProgressDialog();
		System.out.println("doUpload:onStart");
	}

	@Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		System.out.println("onSuccess:"+info.result);
		activity.dismissProgressDialog();
		// Only a 200 status is parsed as JSON; any other status shows the raw body text as the
		// toast.
		if(info.statusCode == 200)
		{
			Gson gson = new Gson();
			AvatarInfoBean bean = gson.fromJson(info.result.toString(),AvatarInfoBean.class);
			// Two checks in a row: for example HTTP 200 with data status 0 still lands on the
			// retry toast.
			if (1 == bean.getData().getStatus()) {
				activity.displayImage(bean.getData().getAvatarUrl(), activity.avatarView);
				// Persisted after the view update so later screens read the new URL from stored
				// user data.
				PreferenceHelper.setUserField("avatar", bean.getData().getAvatarUrl());
				Toast.makeText(activity, "修改头像成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "修改头像失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}else
		{
			Toast.makeText(activity, info.result, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println("onFailureL:"+msg);
		activity.dismissProgressDialog();
		Toast.makeText(activity, "修改头像失败，请重试", Toast.LENGTH_SHORT).show();
	}
}
