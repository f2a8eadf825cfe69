/*
 * Tracks the feedback upload: a progress dialog is shown on start and dismissed on failure or
 * success. Success also switches the activity to its current tab, resets the shared picked-picture
 * state and shows the server reply as a toast.
 */
package com.jalnodex.mall.fragment;

import android.widget.Toast;

import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack<String> {
	final HPOpinionFeeedbackFragment fragment;
	
	UploadCallback(HPOpinionFeeedbackFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		System.out.println("onFailure:" + msg);
		fragment.activity.dismissProgressDialog();
		Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}
	
	@Override
	public void onStart() {
		fragment.activity.showProgressDialog();
		System.out.println("doUpload:onStart");
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println("onSuccess:" + responseInfo.result);
		fragment.activity.dismissProgressDialog();
		fragment.activity.showCurrentTab();
		// No status code is checked here; afterwards bitmaps is empty, so
		// PhotoGridItemClickListener treats position 0 as the picker cell.
		ChoosePictureState.imagePaths.clear();
		ChoosePictureState.bitmaps.clear();
		ChoosePictureState.currentIndex = 0;
		Toast.makeText(fragment.context, responseInfo.result, Toast.LENGTH_SHORT).show();
	}

}
