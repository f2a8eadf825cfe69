/*
 * Receives the result of submitting a post comment; both outcomes first call onRequestFinished and
 * then report through a toast.
 */
package com.jalnodex.mall.fragment;

import android.widget.Toast;

import com.jalnodex.mall.bean.CommBean;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PostSubmitCallback extends RequestCallBack<String> {
	final HPPostDetailsFragment fragment;
	
	PostSubmitCallback(HPPostDetailsFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		fragment.onRequestFinished();
		Toast.makeText(
				fragment.context,
				"onFailure:" + msg, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onStart() {

		System.out.println("doUpload:onStart");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.onRequestFinished();
		// Emptied on any success callback, whatever the status code.
		fragment.commentEdit.getText().clear();// 清空
		if (200 == responseInfo.statusCode) {
			// These static lists and the index are shared with the feedback photo grid and upload
			// callback, and are reset only after a 200 reply.
			ChoosePictureState.imagePaths.clear();
			ChoosePictureState.bitmaps.clear();
			ChoosePictureState.currentIndex = 0;
			
			Gson gson = new Gson();
			if (responseInfo.result != null) {
				CommBean dataBean = gson
						.fromJson(
								responseInfo.result.toString(),
								CommBean.class);
				if (dataBean.getData() != null) {
					if (1 == dataBean.getData()
							.getStatus()) {
						// Status 1 reloads the WebView before its toast; any other status only
						// shows a toast.
						fragment.webView.reload();
						Toast.makeText(
								fragment.context,
								"",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(
								fragment.context,
								"",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		} else {
			// For non-200 codes the raw response body becomes the toast text.
			Toast.makeText(fragment.context, responseInfo.result,
					Toast.LENGTH_SHORT).show();
		}
	}

}
