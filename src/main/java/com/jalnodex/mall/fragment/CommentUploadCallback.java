/*
 * xUtils upload callback for a comment reply. onStart shows the fragment's progress indicator, and
 * both onSuccess and onFailure hide it. A success with HTTP 200 is parsed into a CommBean. A data
 * status of 1 reloads the comment WebView to show the new reply, and every other outcome ends in a
 * failure toast.
 */
package com.jalnodex.mall.fragment;

import android.widget.Toast;

import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentUploadCallback extends RequestCallBack<String> {

    final HPCommentDetailsFragment fragment;

    CommentUploadCallback(HPCommentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgress();
        System.out.println("doUpload:onStart");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.hideProgress();

        //清空评论框文字
        fragment.replyEdit.getText().clear();

        if (200 == responseInfo.statusCode) {
            CommBean commBean = new Gson()
                    .fromJson(responseInfo.result.toString(), CommBean.class);
            if (null != commBean.getData()) {
                if (1 == commBean.getData()
                        .getStatus()) {
                    fragment.webView.reload();
                    Toast.makeText(fragment.context, "回复成功",
                            Toast.LENGTH_SHORT).show();
                }

                else {

                    Toast.makeText(fragment.context, "回复失败",
                            Toast.LENGTH_SHORT).show();
                }
            }

            else {
                Toast.makeText(fragment.context, "回复失败" + commBean.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // For a non-200 status, the raw response body is shown as the toast text.
            Toast.makeText(fragment.context, responseInfo.result,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        fragment.hideProgress();

        Toast.makeText(fragment.context, "回复失败:"+msg,
                Toast.LENGTH_SHORT).show();
    }
}
