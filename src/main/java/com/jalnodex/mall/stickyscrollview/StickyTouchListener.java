/*
 * Lets drags that start on the sticky view scroll the page. Every touch event is copied, shifted
 * down by the view's current offset and dispatched to the scroll view. Scroll movement during the
 * gesture is tracked in StickyChild, so a release after real scrolling is consumed rather than
 * treated as a tap.
 */
package com.jalnodex.mall.stickyscrollview;

import android.view.MotionEvent;
import android.view.View;

import com.jalnodex.mall.stickyscrollview.compat.TransformAnimation;
import com.jalnodex.mall.stickyscrollview.compat.TranslationCompat;

class StickyTouchListener implements View.OnTouchListener {
    final StickyChild owner;

    StickyTouchListener(StickyChild owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.downScrollY = owner.scrollView.getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a touch down at scrollY 100, then a move that scrolls to 120, records a
                // drift of 20.
                float scrollDrift = Math.abs(owner.scrollView.getScrollY()
                        - owner.downScrollY);
                if (scrollDrift > owner.maxScrollDrift) {
                    owner.maxScrollDrift = scrollDrift;
                }
                break;
        }

        float y = TranslationCompat.getTranslationY(owner.stickyView);
        if (TransformAnimation.LEGACY) {
            y = owner.getViewTop(owner.stickyView);
        }

        // Forward the touch to the scroll view, shifted by the sticky view's offset.
        MotionEvent newEvent = MotionEvent.obtain(event);
        newEvent.setLocation(newEvent.getX(), y + newEvent.getY());
        owner.scrollView.dispatchTouchEvent(newEvent);
        if (newEvent != null) newEvent.recycle();

        // With that drift above TOUCH_SLOP (3), the ACTION_UP is consumed, which skips the view's
        // click handling, and the drift is reset. Otherwise false lets the view handle the event
        // normally.
        if (owner.maxScrollDrift > StickyChild.TOUCH_SLOP && event.getAction() == MotionEvent.ACTION_UP) {
            consumed = true;
            owner.maxScrollDrift = 0;
        }

        return consumed;
    }
}
