/*
 * Forwards each touch event on a view to the pager's touchHandler without consuming it.
 */
package com.jalnodex.mall.widget;

import android.view.MotionEvent;
import android.view.View;

class AutoScrollTouchListener implements View.OnTouchListener {
	
	final AutoScrollViewPager       pager;

	AutoScrollTouchListener(AutoScrollViewPager pager){
		this.pager = pager;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		pager.touchHandler.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after the pager has seen it.
		return false;
	}

}
