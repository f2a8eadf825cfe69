/*
 * Customises the speak screen's WebView. Page progress ends the pull-to-refresh, and JavaScript
 * alert and confirm calls are shown as native dialogs that cannot be cancelled. Alerts resolve the
 * script at once, while confirms wait for the user's button.
 */
package com.jalnodex.mall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SpeakChromeClient extends WebChromeClient {

    final HPMySpeakFragmentActiviry activity;

    SpeakChromeClient(HPMySpeakFragmentActiviry activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 网页加载完毕之后
        if (newProgress == 100) {
            activity.refreshWebView.onRefreshComplete();
        }
    }

    // 对alert事件进行处理
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                view.getContext());
        builder.setTitle("").setMessage(message)
                .setPositiveButton("", null);
        // The key listener swallows Back and other keys, and setCancelable(false) blocks outside
        // touches, so the positive button is the only way to close the alert.
        builder.setOnKeyListener(new JsDialogKeyListener(this));
        builder.setCancelable(false);
        builder.create().show();
        // Confirmed immediately, before the user closes the dialog, so the page script carries on
        // without waiting.
        result.confirm();
        // Returning true tells the WebView the alert was handled, so its default dialog is not
        // shown.
        return true;
    }

    // 对确认框事件处理
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        new AlertDialog.Builder(view.getContext()).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .setCancelable(false).show();
        // Returning true means this client owns the result. The non-cancelable dialog leaves only
        // its two buttons, so one of them always calls either confirm or cancel.
        return true;
    }
}
