/*
 * Draws a bar one page-slot wide that slides with the ViewPager's scroll offset. When fades is on,
 * a fade starts 300ms after scrolling goes idle. The view takes the pager's single page listener
 * for itself and forwards every event to the listener given through setOnPageChangeListener. The
 * fade runnables are built with this view.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalnodex.mall.viewpagerindicator.PageIndicator;

/**
 * 下划线页码指示器：在当前页签下方画一条线，随滑动移动；fades为true时停止滑动后线条渐隐
 */
public class UnderlinePageIndicator extends View implements PageIndicator {

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean fades = true;
	/** 每30ms减少的透明度 */
	int fadeStep = 0xFF / 10;
	final Runnable fadeRunnable = new UnderlineFadeRunnable(this);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	private float positionOffset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF8A1DFA);
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		if (fades) {
			post(new UnderlinePostRunnable(this));
		} else {
			// Turning fading off cancels any pending fade and restores full opacity at once.
			removeCallbacks(fadeRunnable);
			paint.setAlpha(0xFF);
			invalidate();
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Requires setViewPager first, as viewPager is used directly.
	 */
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		// With width 300, no padding and 3 pages, a slot is 100 wide; at page 1 scrolled 0.4, the
		// bar spans 140 to 240.
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		this.positionOffset = positionOffset;
		if (fades) {
			// Any scroll movement cancels the pending fade and shows the bar fully again.
			removeCallbacks(fadeRunnable);
			paint.setAlpha(0xFF);
		}
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
			postDelayed(fadeRunnable, 300);
		}
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		positionOffset = 0;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
