package com.jalnodex.mall.fragment;

import android.view.View;

class GoddessRetryClickListener implements View.OnClickListener{

    final HPQQGoddessExperienceOrPostFragment fragment;
    GoddessRetryClickListener(HPQQGoddessExperienceOrPostFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Hides the error view, then runs initWebView again as the retry.
        fragment.errorView.setVisibility(View.GONE);
        fragment.initWebView();
    }
}
