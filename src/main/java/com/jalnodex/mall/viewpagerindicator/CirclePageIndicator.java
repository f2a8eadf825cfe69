/*
 * Draws one dot per page of the attached ViewPager and fills the current page's dot with a second
 * paint. It registers itself as the pager's page listener, so each page selection updates
 * currentPage and triggers a redraw.
 */
package com.jalnodex.mall.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个圆点，当前页的圆点实心
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		pageFill.setColor(0x88FFFFFF);
		currentFill.setColor(0xFFFFFFFF);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces any listener already set on the pager, since setOnPageChangeListener keeps
		// only one.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// The radius is a quarter of the height and dots sit three radii apart, centred as a row:
		// with height 20, width 200 and 4 pages, the radius is 5, the step is 15, and the first
		// centre is (200 - 60) / 2 + 7.5 = 77.5.
		float radius = getHeight() / 4f;
		float step = radius * 3;
		float left = (getWidth() - step * count) / 2f + step / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, getHeight() / 2f, radius, i == currentPage % Math.max(count, 1) ? currentFill : pageFill);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
