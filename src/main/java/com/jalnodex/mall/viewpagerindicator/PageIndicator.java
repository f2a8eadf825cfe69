package com.jalnodex.mall.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * 跟随ViewPager显示当前页的指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * 绑定ViewPager，之后跟随它翻页
	 */
	void setViewPager(ViewPager view);
}
