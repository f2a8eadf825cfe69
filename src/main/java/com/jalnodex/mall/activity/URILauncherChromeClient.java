/*
 * Drives the launcher activity's progress bar from WebView load progress and turns JavaScript
 * alerts from the page into app actions instead of dialogs.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

class URILauncherChromeClient extends WebChromeClient {
    final HPQQURILauncherActivity activity;

    URILauncherChromeClient(HPQQURILauncherActivity hpqqURILauncherActivity) {
        this.activity = hpqqURILauncherActivity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides; any lower value shows it again if hidden and sets its progress, so
        // a new load after a finished one brings the bar back.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            if (this.activity.progressBar.getVisibility() == View.GONE) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    // The page reports the result of a like action through alert codes
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alert text -1 and -2 each show a short toast, -3 opens the login activity, and any other
        // message gets no reaction.
        if ("-1".equals(message)) {
            Toast.makeText(this.activity.context, "你已经点赞过了~", Toast.LENGTH_SHORT).show();
        } else if ("-2".equals(message)) {
            Toast.makeText(this.activity.context, "不能为自己的回复点赞~", Toast.LENGTH_SHORT).show();
        } else if ("-3".equals(message)) {
            Intent intent = new Intent(this.activity.context, HPLoginActivity.class);
            this.activity.startActivity(intent);
        }
        // Confirming the result lets the page's alert call return, and returning true stops the
        // WebView from showing its own dialog.
        result.confirm();
        return true;
    }
}
