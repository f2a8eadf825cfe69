/*
 * Keeps a sticky view positioned over a StickyScrollView. On each scroll callback it computes the
 * view's offset from the scroll view's top, using the top of topView and, when one is given,
 * bottomView. It applies that offset as a translation or as a relayout. The touch listener
 * attached in the constructor shares downScrollY and maxScrollDrift with this class to tell drags
 * from taps.
 */
package com.jalnodex.mall.stickyscrollview;

import android.view.View;

import com.jalnodex.mall.stickyscrollview.compat.TransformAnimation;
import com.jalnodex.mall.stickyscrollview.compat.TranslationCompat;

public class StickyChild implements StickyScrollView.ScrollListener {
    /**
     * Pixels of scroll movement within one touch above which StickyTouchListener treats the
     * release as a drag.
     */
    static final float TOUCH_SLOP = 3.0f;
    View stickyView = null;
    private View topView = null;
    StickyScrollView scrollView = null;
    private boolean pinned = true;

    float downScrollY = Float.MIN_VALUE;
    float maxScrollDrift = 0;
    private View bottomView;

    public StickyChild(View stickyView, View topView,
                       StickyScrollView scrollView) {
        this(stickyView, topView, null, scrollView);
    }

    public StickyChild(View stickyView, View topView, View bottomView,
                       StickyScrollView scrollView) {
        this.stickyView = stickyView;
        this.topView = topView;
        this.scrollView = scrollView;
        this.bottomView = bottomView;
        this.stickyView.setOnTouchListener(new StickyTouchListener(this));
    }

    @Override
    public void onScroll() {
        setTranslation(computeOffset(this.pinned));
    }

    /**
     * Pinned example: with topView's top at 200, scrollY 50 gives 150 and scrollY 300 gives 0, so
     * the view sticks at the top. With bottomView's top at 1000 and a height of 100, scrollY 950
     * gives 1000-950-100 = -50, which pushes the view up until its bottom meets bottomView. Past
     * scrollY 1000 the offset is -100. Unpinned, the view simply tracks topView with no clamp.
     */
    private int computeOffset(boolean pinned) {
        if (!pinned) {
            return getViewTop(this.topView) - this.scrollView.getScrollY();
        }

        // Calculate the scroll offset so that the sticky view is 'stuck' to
        // the top of the scroll view.
        int offset = Math.max(0, getViewTop(this.topView) - this.scrollView.getScrollY());
        if (this.bottomView != null && this.scrollView.getScrollY() + this.stickyView.getHeight() > getViewTop(this.bottomView)) {
            offset = this.scrollView.getScrollY() > getViewTop(this.bottomView)
                    ? -this.stickyView.getHeight()
                    : getViewTop(this.bottomView) - this.scrollView.getScrollY() - this.stickyView.getHeight();
        }

        return offset;
    }

    int getViewTop(View view) {
        return view.getTop();
    }

    /**
     * Reapplies the offset at once, so a change takes effect without waiting for a scroll.
     */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
        this.onScroll();
    }

    public boolean getPinned() {
        return this.pinned;
    }

    private void setTranslation(int offset) {
        // Before Honeycomb the view's frame is moved directly; later platforms set translationY.
        if (TransformAnimation.LEGACY) {
            final int left = this.stickyView.getLeft();
            final int right = this.stickyView.getRight();
            this.stickyView.layout(left, offset, right, offset + this.stickyView.getHeight());
        } else {
            TranslationCompat.setTranslationY(this.stickyView, offset);
        }
    }

}
