/*
 * Retry action for the speak screen: it hides the error view and reloads the WebView.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class SpeakRetryListener implements View.OnClickListener {

    final HPMySpeakFragmentActiviry activity;

    SpeakRetryListener(HPMySpeakFragmentActiviry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 隐藏错误视图
        activity.errorView.setVisibility(View.GONE);
        // The web view client shows the error view again if this reload also fails.
        activity.setupWebView();
    }

}
