/*
 * Forwards any click on the view it is set on to the fragment's onRemoveClicked; the clicked view
 * is not read.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

class ProductCollectRemoveClickListener implements View.OnClickListener {
    final ExShowProductCollectFragment fragment;

    ProductCollectRemoveClickListener(ExShowProductCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRemoveClicked();
    }
}
