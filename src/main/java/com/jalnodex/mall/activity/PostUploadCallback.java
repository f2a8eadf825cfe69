/*
 * Receives the result of a reply upload for the post-details screen. Both success and failure
 * callbacks hide the loading indicator first. On an HTTP 200 body the JSON is parsed into
 * CommBean, and a data status of 1 clears the shared picture selection in ChoosePictureState,
 * empties the reply box and reloads the web view. Other outcomes only show a toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.jalnodex.mall.bean.CommBean;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PostUploadCallback extends RequestCallBack<String> {
    final HPPostDetailsFragmentActivity activity;

    PostUploadCallback(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 开始上传
        System.out.println("doUpload:onStart");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.hideLoading();
        // Non-200 codes show the raw response body as the toast text.
        if (responseInfo.statusCode == 200) {
            Gson gson = new Gson();
            // A 200 response with a null body shows no toast at all.
            if (responseInfo.result != null) {
                CommBean comm = gson.fromJson(
                        responseInfo.result.toString(), CommBean.class);
                // Missing data is reported with a toast asking whether the user has joined the
                // circle.
                if (comm.getData() != null) {
                    if (1 == comm.getData().getStatus()) {
                        //资源文件清空：只在回帖成功后
                        ChoosePictureState.imagePaths.clear();
                        ChoosePictureState.bitmaps.clear();
                        ChoosePictureState.currentIndex = 0;
                        this.activity.replyEditText.getText().clear();
                        this.activity.webView.reload();
                        Toast.makeText(this.activity.context, "",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity.context, "",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.activity.context, "回帖失败，是否已加入该圈子？",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this.activity.context, responseInfo.result,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Network or HTTP errors hide the loader and toast the message passed in by the library.
        this.activity.hideLoading();
        Toast.makeText(this.activity.context, "" + msg, Toast.LENGTH_SHORT)
                .show();
    }
}
