/*
 * Reapplies the sticky child's offset after every global layout pass, since a layout can move
 * topView or bottomView without any scroll.
 */
package com.jalnodex.mall.stickyscrollview;

import android.view.ViewTreeObserver;

public class StickyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private StickyChild child;

    public StickyLayoutListener(StickyChild child) {
        this.child = child;
    }


    @Override
    public void onGlobalLayout() {
        child.onScroll();
    }
}
