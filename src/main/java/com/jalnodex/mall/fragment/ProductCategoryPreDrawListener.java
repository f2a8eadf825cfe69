/*
 * Before each draw, sizes the category list's header ad image to the list's measured width and to
 * a height of one third of that width.
 */
package com.jalnodex.mall.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ProductCategoryPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final HPProductCategoryFragment fragment;
    ProductCategoryPreDrawListener(HPProductCategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreDraw() {
        int listWidth = fragment.listView.getMeasuredWidth();
        ViewGroup.LayoutParams params = fragment.headerAdImage.getLayoutParams();
        params.width = listWidth;
        // This is integer division, so a width of 1000 gives a height of 333. Returning true lets
        // the draw proceed.
        params.height = listWidth / 3;
        fragment.headerAdImage.setLayoutParams(params);
        return true;
    }
}
