/*
 * Adds timed page turning to MyViewPager: a main-thread Handler re-posts one Runnable every
 * interval while the autoScroll flag is set, and each run advances one page, wrapping to page 0
 * when cycle is on. Starting and stopping only toggle the flag and the pending post.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;

/**
 * 自动轮播的ViewPager：每隔interval毫秒翻到下一页；cycle为true时最后一页之后回到第一页
 */
public class AutoScrollViewPager extends MyViewPager {

	/** 触摸事件交给它（setGestureDetector设置），由AutoScrollTouchListener转发 */
	GestureDetector touchHandler;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval = 1500;
	private boolean cycle = true;
	private boolean borderAnimation = true;
	private int slideBorderMode = 0;
	private boolean autoScroll = false;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// The flag check stops a run that was queued before stopAutoScroll from rescheduling
			// itself.
			if (autoScroll) {
				scrollOnce();
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		// Removing first keeps repeated starts from stacking several chains of posts.
		handler.removeCallbacks(scrollTask);
		autoScroll = true;
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	private void scrollOnce() {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		// With zero or one page there is nothing to turn to.
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < count) {
			setCurrentItem(next, true);
		} else if (cycle) {
			setCurrentItem(0, borderAnimation);
		}
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/** 边界滑动方式，0为默认 */
	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	@Override
	public void setGestureDetector(GestureDetector gestureDetector) {
		touchHandler = gestureDetector;
		setOnTouchListener(new AutoScrollTouchListener(this));
	}
}
