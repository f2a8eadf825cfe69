/*
 * Retry button handler for the comment details page: it hides the error view that
 * CommentDetailsWebViewClient showed, then rebuilds the WebView through initWebView.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class CommentRetryClickListener implements View.OnClickListener{

    final HPCommentDetailsFragment fragment;
    CommentRetryClickListener(HPCommentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.initWebView();
    }
}
