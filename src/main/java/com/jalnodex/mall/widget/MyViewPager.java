/*
 * ViewPager that lets a GestureDetector see every touch and can stop its ancestors from
 * intercepting its drags.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可放在可滚动父控件中的ViewPager：触摸交给手势识别器；isOpen为false时不让父控件抢走滑动
 */
public class MyViewPager extends ViewPager {

	private GestureDetector gestureDetector;
	private boolean isOpen = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			// The detector only observes: its result is ignored and the event still goes to the
			// pager.
			gestureDetector.onTouchEvent(ev);
		}
		if (!isOpen && getParent() != null) {
			// Asked on every event because the parent clears the disallow request when a new
			// gesture starts.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
