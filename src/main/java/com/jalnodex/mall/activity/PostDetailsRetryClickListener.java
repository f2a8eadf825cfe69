/*
 * Retry button on the post details error page.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class PostDetailsRetryClickListener implements View.OnClickListener {
    final HPPostDetailsFragmentActivity activity;

    PostDetailsRetryClickListener(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The error page is hidden before loading starts, so the load's own views show from the
        // beginning.
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.loadPage();
    }
}
