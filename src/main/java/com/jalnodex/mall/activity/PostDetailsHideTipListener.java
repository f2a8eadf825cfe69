package com.jalnodex.mall.activity;

import android.view.View;

class PostDetailsHideTipListener implements View.OnClickListener {
    final HPPostDetailsFragmentActivity activity;

    PostDetailsHideTipListener(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.loadPage();
    }
}
