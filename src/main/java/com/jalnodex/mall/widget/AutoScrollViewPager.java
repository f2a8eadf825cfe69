package com.jalnodex.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;

/**
 * 自动轮播的ViewPager：每隔interval毫秒翻到下一页，cycle为true时从最后一页回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

	/** 收到每次触摸的手势检测器，见setGestureDetector */
	GestureDetector touchHandler;
	private long interval = 2000;
	private boolean isCycle = false;
	/** 0: 滑到两端时由ViewPager自己处理 */
	private int slideBorderMode = 0;
	/** 从最后一页回到第一页时是否带动画 */
	private boolean isBorderAnimation = true;
	private boolean isAutoScroll = false;
	private final Handler handler = new Handler();

	private final Runnable scrollTask = new Runnable() {

		@Override
		public void run() {
			scrollOnce();
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 开始自动轮播，interval毫秒后翻第一页
	 */
	public void startAutoScroll() {
		handler.removeCallbacks(scrollTask);
		isAutoScroll = true;
		handler.postDelayed(scrollTask, interval);
	}

	/**
	 * 停止自动轮播
	 */
	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	/**
	 * 翻到下一页；在最后一页时，cycle为true则回到第一页，否则停在最后一页
	 */
	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < adapter.getCount()) {
			setCurrentItem(next, true);
		} else if (isCycle) {
			setCurrentItem(0, isBorderAnimation);
		}
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setBorderAnimation(boolean isBorderAnimation) {
		this.isBorderAnimation = isBorderAnimation;
	}

	/**
	 * 每次触摸都交给detector(例如识别单击)，ViewPager照常处理滑动
	 */
	public void setGestureDetector(GestureDetector detector) {
		touchHandler = detector;
		setOnTouchListener(new AutoScrollTouchListener(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			startAutoScroll();
		}
	}
}
