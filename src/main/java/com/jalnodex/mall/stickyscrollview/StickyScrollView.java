/*
 * A ScrollView that passes scroll changes to its registered listeners, such as StickyChild. It
 * declines to intercept gestures that are mostly horizontal, and it ignores focus requests coming
 * from a WebView.
 */
package com.jalnodex.mall.stickyscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll();
    }

    /**
     * Created by the first addScrollListener call. It is null until then, which onScrollChanged
     * checks for.
     */
    private List<ScrollListener> scrollListeners;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListeners == null || scrollListeners.size() == 0)
            return;

        for (ScrollListener listener : scrollListeners) {
            listener.onScroll();
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public void addScrollListener(ScrollListener scrollListener) {
        if (scrollListeners == null)
            scrollListeners = new ArrayList<ScrollListener>();

        scrollListeners.add(scrollListener);
    }

    /**
     * Absolute movement accumulated since the last ACTION_DOWN, with the previous pointer position
     * used to measure each step.
     */
    private float totalDy = 0;
    private float totalDx = 0;
    private float lastX;
    private float lastY;

    // Leave mostly horizontal gestures to the children instead of intercepting them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Example: moves of (10,2) then (8,3) give totalDx 18 against totalDy 5, so false is
        // returned and the child keeps the gesture. The comparison is redone on every move, so
        // vertical travel can later catch up.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (totalDx > totalDy)
                    return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestChildFocus (View child, View focused) {
        // ScrollView's own handling scrolls a newly focused descendant into view. Skipping it when
        // a WebView takes focus keeps the scroll position from jumping.
        if (!(focused instanceof WebView)) {
            super.requestChildFocus(child, focused);
        }
    }


}
