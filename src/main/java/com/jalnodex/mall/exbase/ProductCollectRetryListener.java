package com.jalnodex.mall.exbase;

import android.view.View;

class ProductCollectRetryListener implements View.OnClickListener {
    final ExShowProductCollectFragment fragment;

    ProductCollectRetryListener(ExShowProductCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRemoveClicked();
    }
}
