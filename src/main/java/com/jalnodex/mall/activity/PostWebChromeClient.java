/*
 * Chrome client for the post-details web view. When loading reaches 100 percent it ends the
 * pull-to-refresh and hides the loader. It also turns JavaScript alerts into native feedback
 * instead of dialogs.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

class PostWebChromeClient extends WebChromeClient {
    final HPPostDetailsFragmentActivity activity;

    PostWebChromeClient(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 进度改变事件
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.refreshView.onRefreshComplete();
            activity.hideLoading();
        }
    }

    /**
     * JS回调事件
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // The page signals through the alert text: "-1" means already liked, "-2" means the reply
        // is the user's own, and "-3" opens login. Any other text is dropped silently.
        if ("-1".equals(message)) {
            Toast.makeText(activity.context, "你已经点赞过了~",
                    Toast.LENGTH_SHORT).show();
        } else if ("-2".equals(message)) {
            Toast.makeText(activity.context, "不能为自己的回复点赞~",
                    Toast.LENGTH_SHORT).show();
        } else if ("-3".equals(message)) {
            activity.startActivity(new Intent(activity.context,
                    HPLoginActivity.class));
        }
        // Confirming the result and returning true marks the alert as handled, so the WebView
        // shows no dialog of its own.
        result.confirm();
        return true;
    }
}
