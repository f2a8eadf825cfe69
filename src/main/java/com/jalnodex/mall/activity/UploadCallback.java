/*
 * Drives the post upload for the send-post screen. It shows the progress bar on start and pushes
 * percentage updates to the main thread. When the upload ends, either way, it hides the bar and
 * makes submit clickable again, then reports the result in a toast.
 */
package com.jalnodex.mall.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack<String> {

    final HPSendPostActivity activity;

    UploadCallback(HPSendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.uploadProgress.getVisibility() == View.GONE) {
            activity.uploadProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Progress goes through a handler on the main looper, so the bar changes on the UI thread
        // whatever thread calls onLoading.
        Handler handler = new Handler(activity.context.getMainLooper());
        // 执行UI操作
        UploadProgressRunnable runnable = new UploadProgressRunnable(this, (int) ((((float) current) / ((float) total)) * 100));
        // Example: 512 of 2048 bytes sent gives 0.25, which times 100 posts a progress of 25.
        handler.post(runnable);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.uploadProgress.setVisibility(View.GONE);
        activity.submitLayout.setClickable(true);
        if (responseInfo.statusCode == 200) {
            //上传成功清除已选图片
            ChoosePictureState.imagePaths.clear();
            ChoosePictureState.bitmaps.clear();
            activity.uploadFiles.clear();
            // The shared picture state is reset whenever the HTTP status is 200, before the body
            // is parsed. This happens even when the body reports that the post failed.
            ChoosePictureState.currentIndex = 0;
            CommBean commBean = new Gson().fromJson(
                    responseInfo.result.toString(), CommBean.class);
            // With data present, only status 1 counts as success. Without data, the top-level msg
            // is appended to the failure toast.
            if (commBean.getData() != null) {
                if (1 == commBean.getData().getStatus()) {
                    Toast.makeText(activity.context, "发帖成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity.context, "发帖失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity.context, "发帖失败:" + commBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(activity.context, responseInfo.result, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.uploadProgress.setVisibility(View.GONE);
        activity.submitLayout.setClickable(true);
        Toast.makeText(activity.context, "发帖失败 :" + msg, Toast.LENGTH_SHORT).show();
    }

}
