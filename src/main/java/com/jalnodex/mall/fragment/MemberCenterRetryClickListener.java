package com.jalnodex.mall.fragment;

import android.view.View;

class MemberCenterRetryClickListener implements View.OnClickListener{

    final HPQQMemberCenterFragment fragment;
    MemberCenterRetryClickListener(HPQQMemberCenterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Hides the error view, then runs initWebView again as the retry.
        fragment.errorView.setVisibility(View.GONE);
        fragment.initWebView();
    }
}
