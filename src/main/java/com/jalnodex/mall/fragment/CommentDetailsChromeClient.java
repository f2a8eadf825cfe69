/*
 * Progress callback for the comment details WebView that ends the fragment's pull-to-refresh state
 * once loading reports 100 percent.
 */
package com.jalnodex.mall.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommentDetailsChromeClient extends WebChromeClient {

    final HPCommentDetailsFragment fragment;
    CommentDetailsChromeClient(HPCommentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Smaller progress values are ignored.
        if (100 == newProgress) {
            fragment.refreshWebView.onRefreshComplete();
        }
    }
}
